/*
 * Positive-button handler for the conversion rename dialog: it reads the typed name and starts
 * conversion with the format last chosen in the spinner.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class ConversionRenameListener implements DialogInterface.OnClickListener {

    final ConversionFragment conversionFragment;

    final EditText nameInput;

    ConversionRenameListener(ConversionFragment fragment, EditText editText) {
        conversionFragment = fragment;
        nameInput = editText;
    }
    public void onClick(DialogInterface dialog, int i) {
        // The text is used exactly as typed, with no trimming, so an empty field gives an empty
        // output name.
        String outputName = this.nameInput.getText().toString();
        conversionFragment.convertMedia(conversionFragment.defaultFormat, outputName);
    }
}
