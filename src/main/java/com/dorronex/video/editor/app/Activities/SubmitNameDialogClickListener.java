/*
 * Runs when the name dialog's Submit is pressed. It stores the typed name as the activity's output
 * name and finds the largest width and height among the activity's clip resolutions. It then has
 * the activity build its ffmpeg command for that size and starts ProgressBarActivity with the
 * command, total duration and output path.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;

class SubmitNameDialogClickListener implements DialogInterface.OnClickListener {
    final MergeNameDialogClickListener owner;
    final EditText nameInput;

    SubmitNameDialogClickListener(MergeNameDialogClickListener owner, EditText nameInput) {
        this.owner = owner;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.outputName = nameInput.getText().toString();
        ArrayList<Integer> widths = new ArrayList<Integer>();
        ArrayList<Integer> heights = new ArrayList<Integer>();

        // Resolutions are stored as "WIDTHxHEIGHT"; the output uses the largest of each.
        for (int index = 0; index < owner.activity.resolutions.size(); index++) {
            String dimension = owner.activity.resolutions.get(index);
            // For "1280x720" and "640x1080" the widths are 1280, 640 and the heights 720, 1080,
            // giving 1280x1080; a string without an x or with non-digit parts throws.
            String[] dimensionParts = dimension.split("x");
            widths.add(Integer.parseInt(dimensionParts[0]));
            heights.add(Integer.parseInt(dimensionParts[1]));
        }

        // Collections.max throws NoSuchElementException when resolutions is empty, so at least one
        // clip must be listed.
        int maxWidth = Collections.max(widths);
        int maxHeight = Collections.max(heights);

        owner.activity.buildFfmpegCommand(maxWidth, maxHeight);
        // The built command goes to ProgressBarActivity; with no command built, nothing starts.
        if (owner.activity.ffmpegCommand != null) {
            Intent intent = new Intent(owner.activity, ProgressBarActivity.class);
            intent.putExtra("duration", owner.activity.totalDuration);
            intent.putExtra("command", owner.activity.ffmpegCommand);
            intent.putExtra("type", "nonsticker");
            // CLEAR_TOP reuses an existing ProgressBarActivity in the task and finishes the
            // activities above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("destination", owner.activity.outputFile.getAbsolutePath());
            owner.activity.startActivity(intent);
        }
        // The dialog is dismissed whether or not a command was built.
        dialogInterface.dismiss();
    }
}
