/*
 * Dialog button listener whose onClick cancels the dialog, whichever button it is attached to.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final SpeedNameClickListener parent;

    CancelDialogListener(SpeedNameClickListener _parent){
        this.parent=_parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
