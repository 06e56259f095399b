/*
 * Button handler that locks the frame of the fragment's crop view to a fixed 16 by 9 aspect ratio.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropRatio16by9ClickListener implements View.OnClickListener{
    final CropFragment cropFragment;

    CropRatio16by9ClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //using 16:9 aspect ratio button
        cropFragment.mCropVideoView.setFixedAspectRatio(true);
        // Width term 16 and height term 9 give a landscape frame about 1.78 times as wide as it is
        // tall.
        cropFragment.mCropVideoView.setAspectRatio(16, 9);
    }
}
