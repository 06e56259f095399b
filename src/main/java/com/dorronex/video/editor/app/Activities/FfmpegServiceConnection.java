/*
 * Connects a ProgressBarActivity to FfmpegService. When the local binder arrives, it stores the
 * service on the activity and hands the activity back to the service. It then subscribes a
 * ProgressObserver to the service's progress, with the activity as lifecycle owner, so updates
 * stop when the activity is destroyed.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dorronex.video.editor.app.Services.FfmpegService;

class FfmpegServiceConnection implements ServiceConnection {
    final ProgressBarActivity activity;

    FfmpegServiceConnection(final ProgressBarActivity progressBarActivity) {
        this.activity = progressBarActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast only works when the service runs in the same process and returns its
        // LocalBinder.
        FfmpegService.LocalBinder binder = (FfmpegService.LocalBinder) service;
        activity.ffmpegService = binder.getService();
        activity.ffmpegService.setActivity(activity);
        ProgressObserver progressObserver = new ProgressObserver(this);
        Log.d("vv", "checking " + activity.resultCode);
        activity.ffmpegService.getProgress().observe(activity, progressObserver);

    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        Log.d("servicedisconnected", "service_disconnected");
    }
}
