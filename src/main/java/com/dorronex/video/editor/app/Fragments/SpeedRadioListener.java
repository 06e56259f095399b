/*
 * Applies the speed chosen in a radio group to SpeedFragment's player and stores it in
 * playbackSpeed, which SpeedSubmitListener later sends with the export.
 */
package com.dorronex.video.editor.app.Fragments;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.google.android.exoplayer2.PlaybackParameters;
import com.dorronex.video.editor.app.R;

class SpeedRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SpeedFragment speedFragment;
    SpeedRadioListener(SpeedFragment fragment) {
        speedFragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each case sets speed and pitch to the same factor, so 0.75 plays both slower and lower.
        // A checked id not listed leaves the player and playbackSpeed as they were.
        switch (checkedId) {
            case R.id.radio_75:
                PlaybackParameters pb75 = new PlaybackParameters(0.75f, 0.75f);
                speedFragment.player.setPlaybackParameters(pb75);
                speedFragment.playbackSpeed = 0.75f;
                break;
            case R.id.radio_25:
                PlaybackParameters pb25 = new PlaybackParameters(0.25f, 0.25f);
                speedFragment.player.setPlaybackParameters(pb25);
                speedFragment.playbackSpeed = 0.25f;
                break;

            case R.id.radio_125:
                PlaybackParameters pb125 = new PlaybackParameters(1.25f, 1.25f);
                speedFragment.player.setPlaybackParameters(pb125);
                speedFragment.playbackSpeed = 1.25f;

                break;
            case R.id.radio175:
                PlaybackParameters pb175 = new PlaybackParameters(1.75f, 1.75f);
                speedFragment.player.setPlaybackParameters(pb175);
                speedFragment.playbackSpeed = 1.75f;

                break;
        }
    }
}
