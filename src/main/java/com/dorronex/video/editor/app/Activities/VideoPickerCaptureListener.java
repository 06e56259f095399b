/*
 * Forwards a tap to VideoPickerActivity.dispatchRequestCode with the CAPTURE option, leaving all
 * handling of that option to the activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.video.editor.app.common.helper.VideoPickerOption;

class VideoPickerCaptureListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerCaptureListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchRequestCode(VideoPickerOption.CAPTURE);
    }
}
