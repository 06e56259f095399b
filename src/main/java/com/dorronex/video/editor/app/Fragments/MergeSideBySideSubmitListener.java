/*
 * Submit handler for the side-by-side rename dialog. Once a second video has been chosen, it has
 * the fragment build its ffmpeg command for the typed name. It then starts ProgressBarActivity
 * with that command, the output path and the longer of the two clip durations. Without a second
 * video it only shows a toast.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.dorronex.video.editor.app.Activities.ProgressBarActivity;

class MergeSideBySideSubmitListener implements DialogInterface.OnClickListener {
    final SideBySideRenameListener host;

    final EditText nameInput;

    MergeSideBySideSubmitListener(SideBySideRenameListener host, EditText nameInput) {
        this.host = host;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String outputName = nameInput.getText().toString();

        // The second URI is the only precondition checked here; when it is null, no command is
        // built and no activity starts.
        if (host.fragment.secondVideoUri != null) {

            // This must run before the intent is filled, because ffmpegCommand and outputPath are
            // read right after it.
            host.fragment.buildCommand(outputName);

            Intent considerationIntent = new Intent(host.fragment.getContext(), ProgressBarActivity.class);
            considerationIntent.putExtra("command", host.fragment.ffmpegCommand);
            considerationIntent.putExtra("destination", host.fragment.outputPath);
            considerationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            considerationIntent.putExtra("type", "nonsticker");

            Log.d("video1", "Duration of 1st video: " + host.fragment.firstVideoDuration);
            Log.d("video2", "Duration of 2nd video: " + host.fragment.secondVideoDuration);

            // The duration extra is the larger of the two; for example, 30 and 45 give 45, and
            // equal values take the first.
            if (host.fragment.firstVideoDuration > host.fragment.secondVideoDuration) {
                considerationIntent.putExtra("duration", host.fragment.firstVideoDuration);

            } else if (host.fragment.firstVideoDuration < host.fragment.secondVideoDuration) {
                considerationIntent.putExtra("duration", host.fragment.secondVideoDuration);
            } else {
                considerationIntent.putExtra("duration", host.fragment.firstVideoDuration);
            }

            host.fragment.startActivity(considerationIntent);


        } else {
            Toast.makeText(host.fragment.getContext(), "Please upload second video", Toast.LENGTH_LONG).show();
        }

    }
}
