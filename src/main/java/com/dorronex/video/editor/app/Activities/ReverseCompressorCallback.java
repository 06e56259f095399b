/*
 * Receives VideoCompress events for the reverse screen. It reposts start, success and failure to
 * activity.handler, where CompressStartRunnable, CompressSuccessRunnable and
 * CompressFailureRunnable update the UI. Progress is only logged.
 */
package com.dorronex.video.editor.app.Activities;

import android.util.Log;

class ReverseCompressorCallback implements com.vincent.videocompressor.VideoCompress.CompressListener {
    final ReverseActivity activity;

    ReverseCompressorCallback(ReverseActivity activity) {
        this.activity = activity;
    }

    /**
     * onFail() is the failure event.
     */
    @Override
    public void onFail() {
        activity.handler.post(new CompressFailureRunnable(this));
    }

    @Override
    public void onStart() {
        activity.handler.post(new CompressStartRunnable(this));
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new CompressSuccessRunnable(this));
    }

    @Override
    public void onProgress(float v) {
        // The value is logged as given, with a percent sign added and no scaling.
        Log.d("progress1", v + "%");
    }
}
