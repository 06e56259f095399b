/*
 * Forwards a tap to VideoPickerActivity.dispatchRequestCode with the TRIM option, leaving all
 * handling of that option to the activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.video.editor.app.common.helper.VideoPickerOption;

class VideoPickerTrimListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerTrimListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchRequestCode(VideoPickerOption.TRIM);
    }
}
