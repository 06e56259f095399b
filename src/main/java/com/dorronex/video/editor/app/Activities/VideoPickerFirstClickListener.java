/*
 * Forwards a click to VideoPickerActivity.dispatchRequestCode with RequestCodes.PRIMARY_REQUEST,
 * the same code the second picker listener sends.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.dorronex.video.editor.app.utils.RequestCodes;

class VideoPickerFirstClickListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerFirstClickListener(final VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchRequestCode(RequestCodes.PRIMARY_REQUEST);
    }
}
