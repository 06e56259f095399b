/*
 * Maps the format spinner's position onto ConversionActivity.extension, which
 * ConversionRenameListener later passes to saveConverted.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.AdapterView;

class ConversionFormatListener implements AdapterView.OnItemSelectedListener {
    final ConversionActivity activity;

    ConversionFormatListener(ConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Position 0 gives mp3, 1 gives mp4 and 2 gives mov; any other position keeps the previous
        // extension.
        switch (pos) {
            case 0:
                activity.extension = "mp3";
                return;
            case 1:
                activity.extension = "mp4";
                return;
            case 2:
                activity.extension = "mov";
                return;
            default:
                return;
        }
    }

    /**
     * When nothing is selected, the last chosen extension stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
