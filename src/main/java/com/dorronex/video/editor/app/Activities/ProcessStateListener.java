/*
 * Handles the two buttons of a MaterialDialog on the progress screen, and both stop FfmpegService.
 * The negative button returns to VideoPickerActivity with status "clear". The positive button asks
 * the media scanner to index destinationPath and leaves navigation to MediaScanListener once the
 * scan completes.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorronex.video.editor.app.Services.FfmpegService;

import java.io.File;

class ProcessStateListener extends MaterialDialog.ButtonCallback {
    final ProgressBarActivity activity;

    ProcessStateListener(final ProgressBarActivity progressBarActivity) {
        this.activity = progressBarActivity;
    }

    @Override
    public void onNegative(MaterialDialog session) {
        super.onNegative(session);
        Intent service = new Intent(activity, FfmpegService.class);
        activity.stopService(service);
        Intent intent1 = new Intent(activity, VideoPickerActivity.class);
        intent1.putExtra("status", "clear");
        // CLEAR_TOP reuses an existing VideoPickerActivity in the task and closes the screens
        // above it.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent1);
        activity.finish();


    }

    @Override
    public void onPositive(MaterialDialog session) {
        super.onPositive(session);


        Intent service = new Intent(activity, FfmpegService.class);
        activity.stopService(service);
        File file = new File(activity.destinationPath);
        MediaScannerConnection.scanFile(activity, new String[]{file.toString()},
                null,
                new MediaScanListener(this));

    }
}
