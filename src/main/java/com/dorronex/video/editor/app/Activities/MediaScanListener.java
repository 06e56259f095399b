/*
 * Receives the media scanner's result for the saved output and records its Uri on the progress
 * activity. It then returns to VideoPickerActivity with status "savedraft", the scanned path and
 * that Uri, and finishes the progress screen.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ProcessStateListener owner;

    MediaScanListener(final ProcessStateListener processStateListener) {
        this.owner = processStateListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage1", "Scanned " + path + ":");
        Log.i("ExternalStorage1", "-> uri=" + uri);
        // Falls back to a file Uri when the scanner reports none, so the "uri" extra below always
        // has a value.
        owner.activity.outputUri = uri != null ? uri : Uri.fromFile(new File(path));

        Intent intent = new Intent(owner.activity, VideoPickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("status", "savedraft");
        intent.putExtra("videopath", path);
        intent.putExtra("uri", owner.activity.outputUri.toString());
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
