/*
 * Releases TrimActivity's ExoPlayer and then finishes the activity, so the player is freed before
 * the screen closes.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class TrimCloseClickListener implements View.OnClickListener {

    final TrimActivity activity;

    TrimCloseClickListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.exoPlayer.release();
        activity.finish();
    }
}
