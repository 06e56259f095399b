/*
 * Negative-button handler for a reverse-screen dialog; it only dismisses the dialog and leaves
 * ReverseActivity's fields as they are.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class ReverseDismissListener implements DialogInterface.OnClickListener {
    final ReverseActivity activity;

    ReverseDismissListener(ReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
