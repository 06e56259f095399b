/*
 * Feeds the video volume dial into the player: each dial step is one tenth of full volume, so
 * progress 10 gives 1.0 and 4 gives 0.4, and the value is also stored in videoVolume.
 */
package com.dorronex.video.editor.app.Activities;

import com.sdsmdg.harjot.crollerTest.Croller;

class IncreaseSeekListener implements Croller.onProgressChangedListener {

    final IncreaseAudioActivity activity;

    IncreaseSeekListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {

        float volume = (progress / (float) 10.0);
        activity.videoVolume = volume;
        activity.player.setVolume(volume);
    }

}
