/*
 * Passes a click on the picker's first option to dispatchRequestCode with
 * RequestCodes.FIRST_OPTION, which decides what that option does.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.dorronex.video.editor.app.utils.RequestCodes;

class VideoPickerFirstOptionClickListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerFirstOptionClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dispatchRequestCode(RequestCodes.FIRST_OPTION);
    }
}
