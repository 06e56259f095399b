/*
 * Negative-button handler for the merge name dialog that cancels the dialog, so any cancel
 * listener fires and no merge is started.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;

class MergeNameCancelListener implements DialogInterface.OnClickListener {
    final MergeNameDialogClickListener host;

    MergeNameCancelListener(MergeNameDialogClickListener parent) {
        host = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
