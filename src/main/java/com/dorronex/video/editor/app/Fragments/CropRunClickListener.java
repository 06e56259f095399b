/*
 * Click handler that forwards each click to the crop fragment's togglePlayback.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropRunClickListener implements View.OnClickListener {
    final CropFragment cropFragment;
    CropRunClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    public void onClick(View view) {
        cropFragment.togglePlayback();
    }
}
