/*
 * Runs on the reverse screen's handler after compression fails: closes the progress dialog that
 * CompressStartRunnable opened, then shows a long toast.
 */
package com.dorronex.video.editor.app.Activities;

import android.widget.Toast;

class CompressFailureRunnable implements Runnable {
    final ReverseCompressorCallback callback;

    CompressFailureRunnable(ReverseCompressorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.dismiss();
        Toast.makeText(callback.activity.getApplicationContext(), "compression failed", Toast.LENGTH_LONG).show();
    }
}
