/*
 * Reacts to range changes on TrimActivity's seek bar by moving playback to the new start. It also
 * refreshes the left and right time labels through the activity's formatTime.
 */
package com.dorronex.video.editor.app.Activities;

import org.florescu.android.rangeseekbar.RangeSeekBar;

class TrimRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    final TrimActivity activity;

    TrimRangeChangeListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> rangeSeekBar, Integer minValue, Integer maxValue) {
        // minValue is in seconds; multiplying by 1000 gives the millisecond position the player
        // seeks to, for example 7 becomes 7000.
        activity.exoPlayer.seekTo((int) minValue * 1000);
        // Both labels read the bar's currently selected values, so each edge shows its current
        // setting after any drag.
        activity.tvleft.setText(activity.formatTime((int) rangeSeekBar.getSelectedMinValue()));
        activity.tvright.setText(activity.formatTime((int) rangeSeekBar.getSelectedMaxValue()));
    }
}
