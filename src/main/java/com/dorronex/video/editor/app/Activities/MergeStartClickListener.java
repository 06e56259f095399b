/*
 * Forwards a click on the merge screen's start control to the activity's pickVideo.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class MergeStartClickListener implements View.OnClickListener {
    final MergeActivity activity;

    MergeStartClickListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickVideo();
    }
}
