/*
 * Applies the chosen speed radio button to the preview player and stores it in
 * SpeedActivity.speed. Each handled button sets speed and pitch to the same value, so pitch rises
 * and falls with speed. An unknown id leaves both the player and the field unchanged.
 */
package com.dorronex.video.editor.app.Activities;

import android.widget.RadioGroup;

import com.google.android.exoplayer2.PlaybackParameters;
import com.dorronex.video.editor.app.R;

class SpeedRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SpeedActivity activity;

    SpeedRadioListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        PlaybackParameters parameters = new PlaybackParameters(0.25f, 0.25f);
        switch (checkedId) {
            // Four speeds are handled: 1.75, 1.25, 0.25 and 0.75.
            case R.id.radio175:
                parameters = new PlaybackParameters(1.75f, 1.75f);
                activity.player.setPlaybackParameters(parameters);
                // Setting speed next to the player call keeps the stored value equal to the
                // preview's rate.
                activity.speed = 1.75f;
                return;
            case R.id.radio_125:
                parameters = new PlaybackParameters(1.25f, 1.25f);
                activity.player.setPlaybackParameters(parameters);
                activity.speed = 1.25f;
                return;
            case R.id.radio_25:
                parameters = new PlaybackParameters(0.25f, 0.25f);
                activity.player.setPlaybackParameters(parameters);
                activity.speed = 0.25f;
                return;
            case R.id.radio_75:
                parameters = new PlaybackParameters(0.75f, 0.75f);
                activity.player.setPlaybackParameters(parameters);
                activity.speed = 0.75f;
                return;
            // Any other id returns without touching the player or speed.
            default:
                return;
        }
    }
}
