/*
 * Cancel button handler for the trim name dialog; it only cancels the dialog, so no trim is
 * started and the player is left as it was.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class TrimNameCancelListener implements DialogInterface.OnClickListener {

    final TrimNameDialogListener trimNameDialog;

    TrimNameCancelListener(TrimNameDialogListener trimNameDialog) {
        this.trimNameDialog = trimNameDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
