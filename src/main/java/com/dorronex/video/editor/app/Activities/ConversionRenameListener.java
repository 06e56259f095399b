/*
 * Positive-button handler for the conversion rename dialog: passes the current extension and the
 * typed name to saveConverted.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.widget.EditText;

class ConversionRenameListener implements DialogInterface.OnClickListener {
    final ConversionActivity activity;
    final EditText text;

    ConversionRenameListener(ConversionActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The name is read when the button is pressed, so an empty field passes an empty string.
        activity.saveConverted(activity.extension, text.getText().toString());
    }
}
