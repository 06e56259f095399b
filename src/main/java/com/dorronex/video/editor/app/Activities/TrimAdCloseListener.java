/*
 * Runs the trim that TrimSubmitListener deferred behind an interstitial ad, once the ad is closed.
 * It follows the same steps as that listener's no-ad branch, reaching the name field and activity
 * through the submit listener it was built with, and dismisses the dialog it was given in both
 * outcomes.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class TrimAdCloseListener extends AdListener {

    final TrimSubmitListener submitListener;

    final DialogInterface dialog;

    TrimAdCloseListener(TrimSubmitListener submitListener, DialogInterface dialog) {
        this.submitListener = submitListener;
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        submitListener.host.activity.exoPlayer.release();

        submitListener.host.activity.outputName = submitListener.nameField
                .getText().toString();

        // The seek bar's selected min and max are truncated by intValue and then multiplied by
        // 1000, so a range of 5.9 to 20 becomes trimVideo(5000, 20000, name).
        submitListener.host.activity.trimVideo(
                submitListener.host.activity.rangeSeekBar.getSelectedMinValue()
                        .intValue() * 1000,
                submitListener.host.activity.rangeSeekBar.getSelectedMaxValue()
                        .intValue() * 1000,
                submitListener.host.activity.outputName
        );

        // videoDuration is read after trimVideo returns, so whatever value it holds then decides
        // between the progress screen and the toast.
        if (submitListener.host.activity.videoDuration > 0) {
            Intent intent = new Intent(submitListener.host.activity, ProgressBarActivity.class);
            intent.putExtra("duration", submitListener.host.activity.videoDuration);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", "nonsticker");
            intent.putExtra("command", submitListener.host.activity.ffmpegCommand);
            intent.putExtra("destination", submitListener.host.activity.outputFile.getAbsolutePath());
            intent.putExtra("original_path", submitListener.host.activity.inputPath);

            submitListener.host.activity.startActivity(intent);
            dialog.dismiss();

        } else {
            dialog.dismiss();
            Toast.makeText(submitListener.host.activity.getApplicationContext(),
                           "Video duration is too low to be processed.", Toast.LENGTH_LONG)
                    .show();
        }
    }

}
