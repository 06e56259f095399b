/*
 * Runs its CropPlayer's updateProgress when the handler fires, so one instance can be posted and
 * removed repeatedly.
 */
package com.dorronex.video.editor.app.Utils.CropUtils;

class CropProgressRunnable implements Runnable {
    final CropPlayer cropPlayer;

    CropProgressRunnable(CropPlayer player) {
        cropPlayer = player;
    }

    @Override
    public void run() {
        cropPlayer.updateProgress();
    }
}
