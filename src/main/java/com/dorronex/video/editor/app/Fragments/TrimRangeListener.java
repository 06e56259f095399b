/*
 * When the trim range changes, seeks the preview to the new start and relabels both ends.
 */
package com.dorronex.video.editor.app.Fragments;

import org.florescu.android.rangeseekbar.RangeSeekBar;

class TrimRangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {
    final TrimFragment trimFragment;
    TrimRangeListener(TrimFragment fragment) {
        trimFragment = fragment;
    }
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer minValue, Integer maxValue) {
        // minValue is in seconds, so 4 seeks to 4000 ms.
        trimFragment.player.seekTo((long) (1000 * ((Integer) minValue).intValue()));

        trimFragment.tvleft.setText(trimFragment.formatTime(((Integer) bar.getSelectedMinValue()).intValue()));
        trimFragment.tvright.setText(trimFragment.formatTime(((Integer) bar.getSelectedMaxValue()).intValue()));

    }
}
