/*
 * Click handler that passes the owning ProgressBarActivity's destinationPath to its shareVideo
 * method, reading the field at click time.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class ProgressBarActionClickListener implements View.OnClickListener {
    final ProgressBarActivity activity;

    ProgressBarActionClickListener(ProgressBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareVideo(activity.destinationPath);
    }
}
