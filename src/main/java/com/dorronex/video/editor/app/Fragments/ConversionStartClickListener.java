/*
 * Start button handler that hands everything to the fragment's showRenameDialog, so the name
 * prompt comes before conversion.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class ConversionStartClickListener implements View.OnClickListener {
    final ConversionFragment conversionFragment;

    ConversionStartClickListener(ConversionFragment fragment) {
        conversionFragment = fragment;
    }

    public void onClick(View view) {
        conversionFragment.showRenameDialog();

    }
}
