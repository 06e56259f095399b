/*
 * Forwards a tap to VideoPickerActivity.dispatchRequestCode with the SHARE option. This listener
 * keeps no state beyond the activity reference.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.video.editor.app.common.helper.VideoPickerOption;

class VideoPickerShareListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerShareListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchRequestCode(VideoPickerOption.SHARE);
    }
}
