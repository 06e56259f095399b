/*
 * Locks the crop view to 16:9, a width of about 1.78 times the height, as opposed to 2 times for
 * the 16:8 option.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropRatio169Listener implements View.OnClickListener {
    final CropActivityNew activity;

    CropRatio169Listener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCropVideoView.setFixedAspectRatio(true);
        activity.mCropVideoView.setAspectRatio(16, 9);
    }
}
