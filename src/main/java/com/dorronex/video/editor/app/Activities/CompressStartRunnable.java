/*
 * Runs on the reverse screen's handler when compression begins: fills in and shows the shared
 * progress dialog, then records compressStartTime, which CompressSuccessRunnable later subtracts
 * to log the time taken.
 */
package com.dorronex.video.editor.app.Activities;

class CompressStartRunnable implements Runnable {
    final ReverseCompressorCallback callback;

    CompressStartRunnable(ReverseCompressorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.setMessage("Compressing please wait");
        callback.activity.progressDialog.setTitle("Compress Video");
        callback.activity.progressDialog.show();
        callback.activity.compressStartTime = System.currentTimeMillis();
    }
}
