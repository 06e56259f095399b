/*
 * Forwards a click to VideoPickerActivity.dispatchRequestCode with RequestCodes.SECONDARY_REQUEST,
 * unlike the other two picker listeners, which send PRIMARY_REQUEST.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.dorronex.video.editor.app.utils.RequestCodes;

class VideoPickerThirdClickListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerThirdClickListener(final VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchRequestCode(RequestCodes.SECONDARY_REQUEST);
    }
}
