/*
 * Click handler that stops the crop fragment's player and then releases it, if a player exists.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropToggleClickListener implements View.OnClickListener {
    final CropFragment cropFragment;
    CropToggleClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    public void onClick(View view) {
        // The null check skips all work when no player has been set on the fragment yet.
        if (cropFragment.cropPlayer != null){
            cropFragment.cropPlayer.setPlaying(false);
            cropFragment.cropPlayer.release();
        }
    }
}
