/*
 * Toggles IncreaseAudioActivity's MediaPlayer on each tap and swaps the button icon to match.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.dorronex.video.editor.app.R;

class PlayPauseClickListener implements View.OnClickListener {

    final IncreaseAudioActivity activity;

    PlayPauseClickListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The decision rests on the shared wasPlaying flag, not on the player's own state, so
        // every place that starts or pauses playback must keep the flag in sync.
        if (activity.wasPlaying) {
            activity.mediaPlayer.pause();
            activity.wasPlaying = false;
            activity.musicPlayPause.setImageResource(R.drawable.ic_play);
        } else {
            activity.mediaPlayer.start();
            activity.wasPlaying = true;
            activity.musicPlayPause.setImageResource(R.drawable.ic_pause);
        }
    }

}
