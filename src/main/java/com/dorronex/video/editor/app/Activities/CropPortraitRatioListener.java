/*
 * Locks the crop view to 8:16, a height twice the width, which is the portrait counterpart of the
 * 16:8 option.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropPortraitRatioListener implements View.OnClickListener {
    final CropActivityNew activity;

    CropPortraitRatioListener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCropVideoView.setFixedAspectRatio(true);
        activity.mCropVideoView.setAspectRatio(8, 16);
    }
}
