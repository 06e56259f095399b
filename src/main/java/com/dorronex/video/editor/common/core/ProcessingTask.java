package com.dorronex.video.editor.common.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

/**
 * Scans the files of the VEditor output folder on a worker thread, so the gallery and the
 * MediaStore queries list the videos written there.
 */
public class ProcessingTask extends AsyncTask<Context, Void, Void> {

    public void start(Context context) {
        // An AsyncTask runs only once; calling start twice on one instance throws
        // IllegalStateException.
        execute(context);
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/VEditor");
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or cannot be read; then nothing is
        // scanned.
        if (files == null) {
            return null;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // The scan itself goes on after this returns; with no callback nothing reports when it
        // ends.
        MediaScannerConnection.scanFile(contexts[0], paths, null, null);
        return null;
    }
}
