/*
 * Negative-button handler for a conversion dialog: it only dismisses the dialog and changes no
 * field of ConversionActivity.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class ConversionDismissListener implements DialogInterface.OnClickListener {
    final ConversionActivity activity;

    ConversionDismissListener(ConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
