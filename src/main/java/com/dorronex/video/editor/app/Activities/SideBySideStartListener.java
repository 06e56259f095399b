/*
 * Forwards a tap to SideBySideActivity.attemptToProcessSideBySide and keeps no state besides the
 * activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class SideBySideStartListener implements View.OnClickListener {
    final SideBySideActivity activity;

    SideBySideStartListener(SideBySideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptToProcessSideBySide();
    }
}
