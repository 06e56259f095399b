/*
 * Cancel button for the side-by-side rename dialog: it only dismisses the dialog, so no merge
 * starts.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final SideBySideRenameDialogListener parent;

    RenameCancelListener(SideBySideRenameDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
