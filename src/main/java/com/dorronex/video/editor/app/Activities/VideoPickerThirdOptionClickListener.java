/*
 * Passes a click on the picker's third option to dispatchRequestCode with
 * RequestCodes.THIRD_OPTION, which decides what that option does.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.dorronex.video.editor.app.utils.RequestCodes;

class VideoPickerThirdOptionClickListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerThirdOptionClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dispatchRequestCode(RequestCodes.THIRD_OPTION);
    }
}
