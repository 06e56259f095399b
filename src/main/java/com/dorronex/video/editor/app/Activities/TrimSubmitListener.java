/*
 * Submit button handler for the trim name dialog. If an interstitial ad is loaded it is shown and
 * the work moves to TrimAdCloseListener; otherwise the trim runs here at once. Either path
 * releases the player, stores the typed name, calls trimVideo with the range scaled by 1000, and
 * then opens ProgressBarActivity or shows a toast, depending on videoDuration.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

class TrimSubmitListener implements DialogInterface.OnClickListener {

    final EditText nameField;

    final TrimNameDialogListener host;

    TrimSubmitListener(TrimNameDialogListener host, EditText nameField) {
        this.host = host;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Show the interstitial first if ready; trimming then starts once it is closed
        if (host.activity.interstitialAd.isLoaded()) {
            host.activity.interstitialAd.show();
            host.activity.interstitialAd.setAdListener(new TrimAdCloseListener(this, dialog));

        } else {
            // The player is released before trimVideo runs; this listener does not finish the
            // activity.
            host.activity.exoPlayer.release();

            host.activity.outputName = nameField.getText().toString();

            host.activity.trimVideo(
                    host.activity.rangeSeekBar.getSelectedMinValue().intValue() * 1000,
                    host.activity.rangeSeekBar.getSelectedMaxValue().intValue() * 1000,
                    host.activity.outputName
            );

            // A videoDuration of zero or less skips the progress screen; the dialog is dismissed
            // in both branches.
            if (host.activity.videoDuration > 0) {
                Intent intent = new Intent(host.activity, ProgressBarActivity.class);
                intent.putExtra("duration", host.activity.videoDuration);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "nonsticker");
                intent.putExtra("command", host.activity.ffmpegCommand);
                intent.putExtra("destination", host.activity.outputFile.getAbsolutePath());
                // Only the trim flow sends original_path; the audio flow sends just duration,
                // command, type and destination.
                intent.putExtra("original_path", host.activity.inputPath);

                host.activity.startActivity(intent);
                dialog.dismiss();

            } else {
                dialog.dismiss();
                Toast.makeText(host.activity.getApplicationContext(),
                               "Video duration is too low to be processed.", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

}
