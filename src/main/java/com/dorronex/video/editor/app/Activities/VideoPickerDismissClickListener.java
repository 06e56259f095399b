/*
 * Closes the dialog it is attached to and keeps the picker open; the stored picker reference is
 * not used by this action.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class VideoPickerDismissClickListener implements DialogInterface.OnClickListener {
    final VideoPickerActivity activity;

    VideoPickerDismissClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
