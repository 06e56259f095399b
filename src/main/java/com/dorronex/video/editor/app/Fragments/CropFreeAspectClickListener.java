/*
 * Button handler that unlocks the aspect ratio of the fragment's crop view, so the frame is no
 * longer held to a ratio set by the other ratio buttons.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropFreeAspectClickListener implements View.OnClickListener{
    final CropFragment cropFragment;

    CropFreeAspectClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //using button free aspect ratio button
        cropFragment.mCropVideoView.setFixedAspectRatio(false);
    }
}
