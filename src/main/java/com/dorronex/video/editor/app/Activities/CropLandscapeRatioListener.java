/*
 * Locks the crop view to 16:8, a width twice the height, switching the lock on before setting the
 * ratio.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropLandscapeRatioListener implements View.OnClickListener {
    final CropActivityNew activity;

    CropLandscapeRatioListener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCropVideoView.setFixedAspectRatio(true);
        activity.mCropVideoView.setAspectRatio(16, 8);
    }
}
