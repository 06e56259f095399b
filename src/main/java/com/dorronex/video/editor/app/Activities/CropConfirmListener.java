/*
 * Calls CropActivityNew.togglePlayback only; cropping itself is started by CropProcessListener.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class CropConfirmListener implements View.OnClickListener {
    final CropActivityNew activity;

    CropConfirmListener(CropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
