/*
 * Leaves the video picker: frees its player, finishes the activity and then also runs its back
 * handling, in that order.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class VideoPickerExitClickListener implements DialogInterface.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerExitClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.exoPlayer.release();
        activity.finish();
        activity.onBackPressed();
    }
}
