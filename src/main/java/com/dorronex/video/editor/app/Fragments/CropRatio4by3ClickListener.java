/*
 * Button handler that locks the frame of the fragment's crop view to a fixed 4 by 3 aspect ratio.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropRatio4by3ClickListener implements View.OnClickListener{
    final CropFragment cropFragment;

    CropRatio4by3ClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //using 4:3 aspect ratio button
        cropFragment.mCropVideoView.setFixedAspectRatio(true);
        // Width 4 to height 3 gives a frame about 1.33 times as wide as it is tall.
        cropFragment.mCropVideoView.setAspectRatio(4, 3);
    }
}
