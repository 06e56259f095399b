/*
 * Close handler for the speed screen: releases the player, then finishes the activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class SpeedCloseListener implements View.OnClickListener {
    final SpeedActivity activity;

    SpeedCloseListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.player.release();
        activity.finish();
    }
}
