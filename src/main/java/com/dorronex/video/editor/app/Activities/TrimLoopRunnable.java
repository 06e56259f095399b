package com.dorronex.video.editor.app.Activities;

class TrimLoopRunnable implements Runnable{

    final TrimActivity activity;

    TrimLoopRunnable(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loops playback inside the selected range: once the position reaches the max bound
        // (seconds times 1000), it jumps back to the min bound.
        if (activity.exoPlayer.getCurrentPosition() >= activity.rangeSeekBar.getSelectedMaxValue().intValue()*1000) {
            activity.exoPlayer.seekTo((long) (activity.rangeSeekBar.getSelectedMinValue().intValue()*1000));
        }
    }

}
