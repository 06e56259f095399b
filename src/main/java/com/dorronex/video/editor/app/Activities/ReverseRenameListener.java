/*
 * Submit handler for the reverse rename dialog. It stores the typed name, then chooses a path. A
 * video over the duration limit gets a toast and nothing more. A video under 720 in either
 * dimension is reversed directly through ProgressBarActivity, and any other video goes to
 * compressToTemp.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

class ReverseRenameListener implements DialogInterface.OnClickListener {
    final ReverseActivity activity;
    final EditText text;

    ReverseRenameListener(ReverseActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // lastName and outputName get the same text; CompressSuccessRunnable later passes lastName
        // to reverseVideo.
        activity.lastName = this.text.getText().toString();
        activity.outputName = this.text.getText().toString();
        dialog.dismiss();
        // dimensions holds width and then height as strings; a non-numeric entry makes parseInt
        // throw NumberFormatException before any check runs.
        int width = Integer.parseInt(activity.dimensions[0]);
        int height = Integer.parseInt(activity.dimensions[1]);
        // The limit is 180 seconds, the unit of videoDuration, as the message says.
        if (activity.videoDuration > 180) {
            Toast.makeText(activity.getApplicationContext(), "Sorry, you cannot reverse video greater than 3 minutes", Toast.LENGTH_LONG).show();
            return;
        }
        // One side under 720 is enough: 1280x700 takes this direct path, while 1280x720 goes on to
        // compression.
        if (width < 720 || height < 720) {
            // This call passes false, while CompressSuccessRunnable passes true after compressing.
            activity.reverseVideo(activity.lastName, false);
            activity.player.release();
            Intent i1 = new Intent(activity, ProgressBarActivity.class);
            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i1.putExtra("destination", activity.outputPath);
            // The original inputPath is used because nothing was compressed on this path.
            i1.putExtra("path", activity.inputPath);
            i1.putExtra("isAudioReverse", activity.checkBoxAudio.isChecked());
            i1.putExtra("command", activity.ffmpegArgs);
            i1.putExtra("type", "reverse");
            i1.putExtra("duration", String.valueOf(activity.videoDuration));
            activity.startActivity(i1);
            return;
        }
        activity.compressToTemp();
    }
}
