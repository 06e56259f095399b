/*
 * Submit handler for the merge name dialog. It stores the typed name on the full merge fragment
 * and finds the largest width and the largest height among the clips' resolution strings. It then
 * has the fragment build an ffmpeg command for that size, and if a command results, it launches
 * ProgressBarActivity with the command, the total duration and the output path.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorronex.video.editor.app.Activities.ProgressBarActivity;

import java.util.ArrayList;
import java.util.Collections;

class MergeNameSubmitListener implements DialogInterface.OnClickListener {
    final MergeNameDialogClickListener host;

    final EditText nameInput;

    MergeNameSubmitListener(MergeNameDialogClickListener parent, EditText editText) {
        host = parent;
        nameInput = editText;
    }

    @Override
    public void onClick(DialogInterface i, int j) {
        host.mergeFragment.outputName = this.nameInput.getText().toString();

        // Get maximum width
        ArrayList<Integer> maxResW = new ArrayList<>();

        // Get maximum height
        ArrayList<Integer> maxResH = new ArrayList<>();

        // Each entry must have the form WIDTHxHEIGHT; for example, 1280x720 adds 1280 and 720,
        // while a missing part or a non-number throws.
        for(int x = 0; x< host.mergeFragment.resolutions.size(); x++){

            String[] res = host.mergeFragment.resolutions.get(x).split("x");

            maxResW.add(Integer.parseInt(res[0]));
            maxResH.add(Integer.parseInt(res[1]));
        }

        // Width and height are maximised separately, so 1280x720 and 720x1280 give 1280 by 1280;
        // Collections.max throws NoSuchElementException when resolutions is empty.
        int maxW = Collections.max(maxResW);
        int maxH = Collections.max(maxResH);

        // The fragment's ffmpegCommand and outputFile are read only after this call, both in the
        // null check and in the intent extras.
        host.mergeFragment.buildFfmpegCommand(maxW, maxH);

        // If buildFfmpegCommand leaves no command, nothing starts and the dialog stays open.
        if (host.mergeFragment.ffmpegCommand != null) {
            Intent considerationIntent = new Intent(host.mergeFragment.getContext(), ProgressBarActivity.class);
            considerationIntent.putExtra("duration", host.mergeFragment.totalDurationSeconds);
            considerationIntent.putExtra("command", host.mergeFragment.ffmpegCommand);
            // The type extra is the plain string nonsticker and goes to ProgressBarActivity beside
            // the command and destination.
            considerationIntent.putExtra("type", "nonsticker");
            considerationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            considerationIntent.putExtra("destination", host.mergeFragment.outputFile.getAbsolutePath());
            host.mergeFragment.startActivity(considerationIntent);
            // The dialog is dismissed only after the activity has been started, inside the null
            // check.
            i.dismiss();
        }
    }
}
