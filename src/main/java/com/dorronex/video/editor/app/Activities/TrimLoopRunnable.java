/*
 * Keeps TrimActivity's playback inside the range selected on the seek bar. Range values are whole
 * seconds and player positions are milliseconds.
 */
package com.dorronex.video.editor.app.Activities;

import android.os.Handler;

class TrimLoopRunnable implements Runnable{

    final TrimActivity activity;

    TrimLoopRunnable(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: a range of 4 to 12 seconds gives a limit of 12000 ms; at or past it, the player
        // seeks back to 4000 ms.
        if (activity.exoPlayer.getCurrentPosition() >= activity.rangeSeekBar.getSelectedMaxValue().intValue()*1000) {
            activity.exoPlayer.seekTo(activity.rangeSeekBar.getSelectedMinValue().intValue()*1000);
        }
        // Checks again a second later while the screen is open.
        if (!activity.isFinishing()) new Handler().postDelayed(this, 1000);
    }

}
