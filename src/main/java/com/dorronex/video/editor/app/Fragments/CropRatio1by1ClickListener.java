/*
 * Button handler that locks the frame of the fragment's crop view to a fixed square aspect ratio.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropRatio1by1ClickListener implements View.OnClickListener{
    final CropFragment cropFragment;

    CropRatio1by1ClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //using 1:1 aspect ratio button
        cropFragment.mCropVideoView.setFixedAspectRatio(true);
        // Terms 10 and 10 reduce to 1:1, so the frame stays square.
        cropFragment.mCropVideoView.setAspectRatio(10, 10);
    }
}
