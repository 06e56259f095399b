/*
 * Locks the crop view to a square frame, since 10:10 reduces to 1:1 and keeps width and height
 * equal.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropSquareRatioListener implements View.OnClickListener {
    final CropActivityNew activity;

    CropSquareRatioListener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCropVideoView.setFixedAspectRatio(true);
        activity.mCropVideoView.setAspectRatio(10, 10);
    }
}
