/*
 * Handles the buttons of a delete confirmation dialog. The negative button only defers to the base
 * callback. The positive button removes the video whose path the progress screen holds, tells the
 * media scanner, shows a toast, closes that screen and returns to VideoPickerActivity.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import org.apache.commons.io.FileUtils;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteVideoListener extends MaterialDialog.ButtonCallback {
    final DeleteProcessedClickListener activity;

    DeleteVideoListener(DeleteProcessedClickListener deleteProcessedClickListener) {
        super();
        activity = deleteProcessedClickListener;
    }

    @Override
    public void onNegative(MaterialDialog i) {
        super.onNegative(i);
    }

    @Override
    public void onPositive(MaterialDialog i) {
        super.onPositive(i);

        // destinationPath must be set before this runs; the file is deleted first, then a media scan is
        // broadcast for its uri so the gallery drops it.
        File file = new File(activity.progressActivity.destinationPath);
        // deleteQuietly swallows any failure instead of throwing, so the toast and navigation
        // below still run when the file is missing or cannot be removed.
        FileUtils.deleteQuietly(file);

        activity.progressActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));

        Toast.makeText(activity.progressActivity,
                "Video deleted successfully", Toast.LENGTH_SHORT).show();

        activity.progressActivity.finish();
        Intent intent = new Intent(activity.progressActivity, VideoPickerActivity.class);
        // CLEAR_TOP reuses a VideoPickerActivity already in the task and drops the activities
        // above it, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.progressActivity.startActivity(intent);
    }
}
