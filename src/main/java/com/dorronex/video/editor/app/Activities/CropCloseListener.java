/*
 * Close handler for the crop screen: stops and releases the player if one exists, then finishes
 * the activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropCloseListener implements View.OnClickListener {
    final CropActivityNew activity;

    CropCloseListener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check lets close still finish the screen when no player was set.
        if (activity.player != null) {
            activity.player.setPlaying(false);
            activity.player.release();
        }
        activity.finish();
    }
}
