/*
 * Spinner selection handler that writes the chosen output container into the fragment's
 * defaultFormat, which ConversionRenameListener later passes to convertMedia when conversion
 * starts.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.AdapterView;

class ConversionFormatListener implements AdapterView.OnItemSelectedListener {
    final ConversionFragment conversionFragment;

    public void onNothingSelected(AdapterView<?> adapterView) {}
    ConversionFormatListener(ConversionFragment fragment) {
        conversionFragment = fragment;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Positions map 0 to mp3, 1 to mp4 and 2 to mov; any other position, like
        // onNothingSelected, leaves defaultFormat as it was.
        switch (i)
        {
            case 0:conversionFragment.defaultFormat ="mp3";
                break;
            case 1:conversionFragment.defaultFormat ="mp4";
                break;
            case 2:conversionFragment.defaultFormat ="mov";
                break;
        }

    }
}
