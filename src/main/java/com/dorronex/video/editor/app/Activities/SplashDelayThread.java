/*
 * Waits on a background thread for the splash delay in 100 ms steps, then opens
 * VideoPickerActivity and finishes the splash screen. The wait ends early once animationEnabled
 * turns false. The picker opens whether the loop ends normally, an Exception is caught, or another
 * Throwable is rethrown.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;

class SplashDelayThread extends Thread {
    final SplashActivity activity;

    SplashDelayThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int waited = 0;
            // With a splashDelay of 3000, the loop sleeps 30 times; once animationEnabled is
            // false, it stops at the next check.
            while (this.activity.animationEnabled && waited < this.activity.splashDelay) {
                sleep(100);
                // Time counts only while the animation is still on, so the delay is measured
                // against steps taken with it enabled.
                if (this.activity.animationEnabled) {
                    waited += 100;
                }
            }
        } catch (Exception e) {
            // An interrupted sleep lands here and still moves on to the picker before returning.
            this.activity.startActivity(new Intent(this.activity, VideoPickerActivity.class));
            this.activity.finish();
            return;
        } catch (Throwable th) {
            this.activity.startActivity(new Intent(this.activity, VideoPickerActivity.class));
            this.activity.finish();
            throw th;
        }
        this.activity.startActivity(new Intent(this.activity, VideoPickerActivity.class));
        this.activity.finish();
    }
}
