/*
 * Handles Submit in the speed naming dialog. It stores the name and the resolved input path on
 * SpeedFragment, stops the player, calls buildCommand, and opens ProgressBarActivity with the
 * speed, duration and paths.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorronex.video.editor.common.utils.ExportUtils;

import com.dorronex.video.editor.app.Activities.ProgressBarActivity;

class SpeedSubmitListener implements DialogInterface.OnClickListener {
    final SpeedNameClickListener outer;

    final EditText nameInput;
    SpeedSubmitListener( SpeedNameClickListener parent, EditText nameInput) {
        outer = parent;
        this.nameInput = nameInput;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        outer.speedFragment.outputName = nameInput.getText().toString();
        outer.speedFragment.inputPath = ExportUtils.getPath(outer.speedFragment.getContext(), outer.speedFragment.videoUri);
        outer.speedFragment.player.stop();
        // outputFile and durationSeconds are read below, after buildCommand has run with the
        // entered name.
        outer.speedFragment.buildCommand(outer.speedFragment.outputName);
        Intent si = new Intent(outer.speedFragment.getContext(), ProgressBarActivity.class);
        si.putExtra("duration", outer.speedFragment.durationSeconds);
        // Unlike the crop and trim exports, no command array is sent; the type, the speed factor
        // and the input path are sent instead.
        si.putExtra("type", "speed");
        si.putExtra("speed", outer.speedFragment.playbackSpeed);
        si.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        si.putExtra("destination", outer.speedFragment.outputFile.getAbsolutePath());
        si.putExtra("path", outer.speedFragment.inputPath);
        outer.speedFragment.startActivity(si);
        dialog.dismiss();

    }
}
