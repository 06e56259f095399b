/*
 * Button handler that locks the frame of the fragment's crop view to a fixed 16 by 8 aspect ratio.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropRatio16by8ClickListener implements View.OnClickListener{
    final CropFragment cropFragment;

    CropRatio16by8ClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //using 16:8 aspect ratio button
        cropFragment.mCropVideoView.setFixedAspectRatio(true);
        // The fixed flag is set first, then the ratio is passed as width 16 and height 8, which
        // reduces to 2:1.
        cropFragment.mCropVideoView.setAspectRatio(16, 8);
    }
}
