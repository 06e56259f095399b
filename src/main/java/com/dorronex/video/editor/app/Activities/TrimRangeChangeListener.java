package com.dorronex.video.editor.app.Activities;

import org.florescu.android.rangeseekbar.RangeSeekBar;

class TrimRangeChangeListener implements RangeSeekBar.b_2<Number> {

    final TrimActivity activity;

    TrimRangeChangeListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RangeSeekBar<?> rangeSeekBar, Number minValue, Number maxValue) {
        // Range values are whole seconds while the player seeks in milliseconds, e.g. 12 becomes
        // 12000; fractional values are cut off by the int cast.
        activity.exoPlayer.a((long) ((int) minValue * 1000));
        activity.tvleft.setText(activity.formatTime((int) rangeSeekBar.getSelectedMinValue()));
        activity.tvright.setText(activity.formatTime((int) rangeSeekBar.getSelectedMaxValue()));
    }
}
