/*
 * Acts on the answer to the continue-editing dialog, and both answers first stop FfmpegService.
 * "No" sends the picker a "clear" status with CLEAR_TOP and finishes the progress screen. "Yes"
 * asks the media scanner to index the file at destinationPath, and MediaScanCompletedListener
 * completes the return to the picker once the scan reports back.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorronex.video.editor.app.Services.FfmpegService;

import java.io.File;

class ContinueEditingDialogListener extends MaterialDialog.ButtonCallback {

    /**
     * Used to reach the ProgressBarActivity, which supplies the context, destinationPath and the
     * outputUri field that the scan callback fills.
     */
    final BackClickListener backClickListener;

    ContinueEditingDialogListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        Intent intentStopService = new Intent(backClickListener.activity, FfmpegService.class);
        backClickListener.activity.stopService(intentStopService);
        Intent intentMain = new Intent(backClickListener.activity, VideoPickerActivity.class);
        intentMain.putExtra("status", "clear");
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backClickListener.activity.startActivity(intentMain);
        backClickListener.activity.finish();
    }


    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        Intent intent = new Intent(backClickListener.activity, FfmpegService.class);
        backClickListener.activity.stopService(intent);
        File file = new File(backClickListener.activity.destinationPath);
        // A null MIME type lets the scanner work out the type from the file. Navigation waits for
        // the scan callback, so this method returns before the picker opens.
        MediaScannerConnection.scanFile(backClickListener.activity, new String[]{file.toString()}, null, new MediaScanCompletedListener(this));
    }
}
