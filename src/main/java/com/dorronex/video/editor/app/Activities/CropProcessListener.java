/*
 * Starts cropping by calling CropActivityNew.processCrop; it holds no state besides the activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropProcessListener implements View.OnClickListener {
    final CropActivityNew activity;

    CropProcessListener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.processCrop();
    }
}
