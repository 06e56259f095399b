/*
 * Runs on the reverse screen's handler after compression succeeds. It closes the progress dialog,
 * logs the elapsed seconds, calls reverseVideo with lastName and true, and shows a toast. When
 * videoDuration is non-zero it then releases the player and opens ProgressBarActivity with the
 * output path, the compressed temp file as input, the audio checkbox state and ffmpegArgs.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class CompressSuccessRunnable implements Runnable {
    final ReverseCompressorCallback callback;

    CompressSuccessRunnable(ReverseCompressorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.dismiss();
        callback.activity.compressEndTime = System.currentTimeMillis();
        // Dividing by 1000.0F keeps fractional seconds; for example, 4500 ms is logged as 4.5
        // seconds.
        Log.d("timecost", (callback.activity.compressEndTime - callback.activity.compressStartTime) / 1000.0F + " seconds");
        // The extras built below read outputPath and ffmpegArgs after this call, so they carry
        // whatever reverseVideo leaves in those fields.
        callback.activity.reverseVideo(callback.activity.lastName, true);
        Toast.makeText(callback.activity.getApplicationContext(), "compression finished.", Toast.LENGTH_LONG).show();

        // A zero duration skips launching reversal; only the toast appears.
        if (callback.activity.videoDuration != 0) {
            callback.activity.player.release();

            Intent i1 = new Intent(callback.activity, ProgressBarActivity.class);
            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i1.putExtra("destination", callback.activity.outputPath);
            // The input here is the compressed temp file, not inputPath as in
            // ReverseRenameListener's branch for small videos.
            i1.putExtra("path", callback.activity.tempFile.getAbsolutePath());
            i1.putExtra("isAudioReverse", callback.activity.checkBoxAudio.isChecked());
            i1.putExtra("type", "reverse");
            i1.putExtra("duration", String.valueOf(callback.activity.videoDuration));
            i1.putExtra("command", callback.activity.ffmpegArgs);
            callback.activity.startActivity(i1);
        }
    }
}
