/*
 * Forwards a tap to VideoPickerActivity.dispatchRequestCode with the DELETE option. The activity
 * decides what deleting means and does it.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.video.editor.app.common.helper.VideoPickerOption;

class VideoPickerDeleteListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerDeleteListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchRequestCode(VideoPickerOption.DELETE);
    }
}
