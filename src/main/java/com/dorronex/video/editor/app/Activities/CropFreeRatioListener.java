/*
 * Turns off the fixed aspect ratio on the crop view so the frame can be resized freely; it sets no
 * new ratio values.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropFreeRatioListener implements View.OnClickListener {
    final CropActivityNew activity;

    CropFreeRatioListener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCropVideoView.setFixedAspectRatio(false);
    }
}
