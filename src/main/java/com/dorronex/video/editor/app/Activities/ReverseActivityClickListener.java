/*
 * Click handler that makes the owning ReverseActivity show its rename dialog; it keeps no state
 * besides that activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class ReverseActivityClickListener implements View.OnClickListener {
    final ReverseActivity activity;

    ReverseActivityClickListener(ReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRenameDialog();
    }
}
