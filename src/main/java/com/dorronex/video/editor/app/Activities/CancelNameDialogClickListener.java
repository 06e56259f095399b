/*
 * Closes the video-name dialog without saving a name; the owning listener is stored but the cancel
 * action does not use it.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class CancelNameDialogClickListener implements DialogInterface.OnClickListener {
    final MergeNameDialogClickListener owner;

    CancelNameDialogClickListener(MergeNameDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
