/*
 * Locks the crop view to 4:3, a width of about 1.33 times the height, switching the lock on before
 * setting the ratio.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropRatio43Listener implements View.OnClickListener {
    final CropActivityNew activity;

    CropRatio43Listener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCropVideoView.setFixedAspectRatio(true);
        activity.mCropVideoView.setAspectRatio(4, 3);
    }
}
