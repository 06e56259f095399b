/*
 * Feeds the music volume dial into the MediaPlayer: progress is divided by 10, so 7 gives 0.7, and
 * the value is stored in musicVolume and applied equally to the left and right channels.
 */
package com.dorronex.video.editor.app.Activities;

import com.sdsmdg.harjot.crollerTest.Croller;

class IncreaseVolumeListener implements Croller.onProgressChangedListener {

    final IncreaseAudioActivity activity;

    IncreaseVolumeListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {

        float volume = (progress / (float) 10.0);

        activity.musicVolume = volume;
        activity.mediaPlayer.setVolume(volume, volume);
    }

}
