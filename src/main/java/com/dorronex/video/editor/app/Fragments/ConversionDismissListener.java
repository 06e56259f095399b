/*
 * Dialog button handler tied to a ConversionFragment that closes the dialog on click, whatever
 * button id it receives.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;

class ConversionDismissListener implements DialogInterface.OnClickListener {

    final ConversionFragment conversionFragment;

    ConversionDismissListener(ConversionFragment fragment) {
        conversionFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
