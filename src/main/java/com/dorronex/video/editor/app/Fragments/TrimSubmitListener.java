/*
 * Handles Submit in the trim naming dialog. It stops the preview, stores the name and calls
 * trimVideo with the range in milliseconds. It then opens ProgressBarActivity when the fragment's
 * duration is positive, or shows a toast otherwise.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.dorronex.video.editor.app.Activities.ProgressBarActivity;

class TrimSubmitListener implements DialogInterface.OnClickListener {
    final TrimNameClickListener outer;

    final EditText nameInput;
    TrimSubmitListener( TrimNameClickListener parent, EditText nameInput) {
        outer = parent;
        this.nameInput = nameInput;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The player stops in both outcomes, including the one that only shows the toast.
        outer.trimFragment.player.stop();

        outer.trimFragment.outputName = nameInput.getText().toString();


        outer.trimFragment.trimVideo(
                outer.trimFragment.rangeSeekBar.getSelectedMinValue() * 1000, outer.trimFragment.rangeSeekBar.getSelectedMaxValue() * 1000, outer.trimFragment.outputName);
        // duration is read after trimVideo has run; zero or less dismisses the dialog and opens
        // nothing.
        if (outer.trimFragment.duration > 0){
            Intent si = new Intent(outer.trimFragment.getContext(), ProgressBarActivity.class);
            si.putExtra("duration", outer.trimFragment.duration);
            si.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            si.putExtra("type", "nonsticker");
            si.putExtra("command", outer.trimFragment.ffmpegCommand);
            si.putExtra("destination", outer.trimFragment.outputFile.getAbsolutePath());
            si.putExtra("original_path", outer.trimFragment.inputPath);
            outer.trimFragment.startActivity(si);

            dialog.dismiss();
        }
        else{
            dialog.dismiss();
            Toast.makeText(outer.trimFragment.getContext(), "Video duration is too low to be processed.", Toast.LENGTH_LONG).show();
        }

    }
}
