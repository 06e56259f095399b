package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the audio picker with request code 1; the chosen music comes back to the activity's
 * onActivityResult.
 */
class BgMusicAddMusicListener implements View.OnClickListener {
    final BgMusicActivity activity;

    BgMusicAddMusicListener(BgMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startActivityForResult throws when no app can handle an audio pick; the exception is
        // only logged and the tap has no effect.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
