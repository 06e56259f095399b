/*
 * Sends a click on the merge screen's back control to the activity's own back handling.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class MergeBackClickListener implements View.OnClickListener {
    final MergeActivity activity;

    MergeBackClickListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
