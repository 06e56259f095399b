/*
 * Starts IncreaseAudioActivity's MediaPlayer as soon as it is prepared. It sets wasPlaying and the
 * pause icon, so the next play/pause tap pauses.
 */
package com.dorronex.video.editor.app.Activities;

import android.media.MediaPlayer;

import com.dorronex.video.editor.app.R;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    final IncreaseAudioActivity activity;

    MusicPreparedListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.mediaPlayer.start();
        activity.wasPlaying = true;
        activity.musicPlayPause.setImageResource(R.drawable.ic_pause);
    }
}
