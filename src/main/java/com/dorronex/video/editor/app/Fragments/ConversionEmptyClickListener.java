/*
 * Click handler tied to a ConversionFragment whose onClick body is empty, so a click triggers
 * nothing.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class ConversionEmptyClickListener implements View.OnClickListener {
    final ConversionFragment conversionFragment;

    ConversionEmptyClickListener(ConversionFragment fragment) {
        conversionFragment = fragment;
    }

    public void onClick(View view) {
    }
}
