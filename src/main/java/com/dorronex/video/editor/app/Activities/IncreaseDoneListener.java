/*
 * Done button handler for the audio screen: it releases the video player, stops the music only
 * when it is playing, and then finishes the activity without building or exporting anything.
 */
package com.dorronex.video.editor.app.Activities;

import android.util.Log;
import android.view.View;

class IncreaseDoneListener implements View.OnClickListener {

    final IncreaseAudioActivity activity;

    IncreaseDoneListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("finished", "finished");
        activity.player.release();

        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
        }

        activity.finish();
    }
}
