/*
 * Runs when the media scanner finishes with the saved video. It stores the resulting Uri on the
 * progress activity, then opens the picker with the "savedraft" status, the scanned path and that
 * Uri, and finishes the progress screen.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final ContinueEditingDialogListener dialogListener;

    MediaScanCompletedListener(ContinueEditingDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage1", "Scanned " + path + ":");
        Log.i("ExternalStorage1", "-> uri=" + uri);
        // A failed scan gives no Uri; the file's own Uri is kept then.
        this.dialogListener.backClickListener.activity.outputUri = uri != null ? uri : Uri.fromFile(new File(path));

        // outputUri is assigned just above, so the toString call below always has a value, even
        // when the scan gave no Uri.
        Intent intent = new Intent(this.dialogListener.backClickListener.activity, VideoPickerActivity.class);
        /*Intent to get out of editor.*/
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("status", "savedraft");
        intent.putExtra("videopath", path);
        intent.putExtra("uri", this.dialogListener.backClickListener.activity.outputUri.toString());
        this.dialogListener.backClickListener.activity.startActivity(intent);
        this.dialogListener.backClickListener.activity.finish();
    }
}
