/*
 * Dialog button handler whose only action is to cancel the dialog it is clicked in, so no name is
 * read and nothing is exported.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class IncreaseCancelListener implements DialogInterface.OnClickListener {

    final RenameVideoClickListener host;

    IncreaseCancelListener(RenameVideoClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
