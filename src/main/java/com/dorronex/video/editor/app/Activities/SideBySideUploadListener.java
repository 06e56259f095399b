/*
 * Upload handler for side-by-side: opens the video picker while fewer than two videos are listed,
 * and otherwise shows a short toast.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.Toast;

class SideBySideUploadListener implements View.OnClickListener {
    final SideBySideActivity activity;

    SideBySideUploadListener(SideBySideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With 0 or 1 items pickVideo runs; at 2 or more the toast appears instead.
        if (activity.videoItems.size() < 2) {
            activity.pickVideo();
        } else {
            Toast.makeText(activity, "Only allowed to upload two videos", Toast.LENGTH_SHORT).show();
        }
    }
}
