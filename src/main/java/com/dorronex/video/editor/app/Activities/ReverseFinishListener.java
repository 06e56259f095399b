package com.dorronex.video.editor.app.Activities;

import android.view.View;

class ReverseFinishListener implements View.OnClickListener {
    final ReverseActivity activity;

    ReverseFinishListener(ReverseActivity activity) {
        this.activity = activity;
    }

    /**
     * Releases the player via release() before finishing, so playback does not outlive the screen.
     */
    @Override
    public void onClick(View v) {
        activity.player.release();
        activity.finish();
    }
}
