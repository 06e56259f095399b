/*
 * Apply button handler that calls the crop fragment's startCrop on every click, with no checks of
 * its own.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class CropApplyClickListener implements View.OnClickListener{
    final CropFragment cropFragment;

    CropApplyClickListener(CropFragment fragment) {
        cropFragment = fragment;
    }

    public void onClick(View view) {
        cropFragment.startCrop();
    }
}
