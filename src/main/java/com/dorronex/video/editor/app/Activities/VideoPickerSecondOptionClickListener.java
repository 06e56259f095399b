/*
 * Passes a click on the picker's second option to dispatchRequestCode with
 * RequestCodes.SECOND_OPTION, which decides what that option does.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.dorronex.video.editor.app.utils.RequestCodes;

class VideoPickerSecondOptionClickListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerSecondOptionClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dispatchRequestCode(RequestCodes.SECOND_OPTION);
    }
}
