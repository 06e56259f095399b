/*
 * Submit handler for the side-by-side rename dialog. With a second video picked, it calls
 * mergeVideos with the typed name and opens ProgressBarActivity with ffmpegArgs, outputPath and
 * the longer of the two durations. Without one, it shows a toast asking for the upload.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

class SideBySideRenameListener implements DialogInterface.OnClickListener {
    final SideBySideRenameDialogListener parent;
    final EditText text;

    SideBySideRenameListener(SideBySideRenameDialogListener parent, EditText text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = text.getText().toString();
        // A null pickedUri means no second video was chosen, so the merge is skipped.
        if (parent.activity.pickedUri != null) {
            // mergeVideos runs before the extras read ffmpegArgs and outputPath, so they carry
            // what that call leaves in those fields.
            parent.activity.mergeVideos(name);
            Intent i = new Intent(parent.activity, ProgressBarActivity.class);
            i.putExtra("command", parent.activity.ffmpegArgs);
            i.putExtra("destination", parent.activity.outputPath);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("type", "nonsticker");
            Log.d("video1", "Duration of 1st video: " + parent.activity.firstDuration);
            Log.d("video2", "Duration of 2nd video: " + parent.activity.secondDuration);
            // The branches pick the larger duration; durations of 12 and 30 give 30, and equal
            // durations give the first, which has the same value.
            if (parent.activity.firstDuration > parent.activity.secondDuration) {
                i.putExtra("duration", parent.activity.firstDuration);
            } else if (parent.activity.firstDuration < parent.activity.secondDuration) {
                i.putExtra("duration", parent.activity.secondDuration);
            } else {
                i.putExtra("duration", parent.activity.firstDuration);
            }
            parent.activity.startActivity(i);
            return;
        }
        Toast.makeText(parent.activity.getApplicationContext(), "Please upload second video", Toast.LENGTH_LONG).show();
    }
}
