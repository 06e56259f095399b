package com.dorronex.video.editor.app.Fragments;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the audio picker with request code 1, started from the fragment so that the chosen music
 * comes back to the fragment's onActivityResult.
 */
class AddMusicButtonClickListener implements View.OnClickListener {
    final AddMusicFragment fragment;

    AddMusicButtonClickListener(AddMusicFragment addMusicFragment) {
        fragment = addMusicFragment;
    }

    @Override
    public void onClick(View view) {
        // With no app able to pick audio, startActivityForResult throws; the exception is only
        // logged and the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
