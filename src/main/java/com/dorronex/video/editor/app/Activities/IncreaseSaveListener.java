/*
 * Save button handler of the rename dialog: it stores the typed name on the audio activity, has
 * the activity build the ffmpeg command and output file from it, and stops the music. It then
 * starts ProgressBarActivity with duration, command and destination, finishes the activity and
 * dismisses the dialog.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

class IncreaseSaveListener implements DialogInterface.OnClickListener {

    final EditText nameField;

    final RenameVideoClickListener host;

    IncreaseSaveListener(RenameVideoClickListener host, EditText nameField) {
        this.host = host;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.outputName = nameField.getText().toString();
        // buildFfmpegCommand must run before the extras are read, because it fills in ffmpegCommand
        // and outputFile.
        host.activity.buildFfmpegCommand(host.activity.outputName);

        Intent intent = new Intent(host.activity, ProgressBarActivity.class);
        host.activity.mediaPlayer.stop();
        intent.putExtra("duration", host.activity.videoDuration);
        intent.putExtra("command", host.activity.ffmpegCommand);
        // The trim flow sends this same type string with command and destination; the sticker flow
        // sends "stickers" with sticker lists instead.
        intent.putExtra("type", "nonsticker");
        intent.putExtra("destination", host.activity.outputFile.getAbsolutePath());

        host.activity.startActivity(intent);
        host.activity.finish();
        dialog.dismiss();
    }

}
