/*
 * Button handler that locks the frame of the fragment's crop view to a fixed 8 by 16 portrait
 * aspect ratio.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropRatio8by16ClickListener implements View.OnClickListener{
    final CropFragment cropFragment;

    CropRatio8by16ClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //using 8:16 aspect ratio button
        cropFragment.mCropVideoView.setFixedAspectRatio(true);
        // Width 8 to height 16 gives a frame twice as tall as it is wide, the inverse of the 16 by
        // 8 button.
        cropFragment.mCropVideoView.setAspectRatio(8, 16);
    }
}
