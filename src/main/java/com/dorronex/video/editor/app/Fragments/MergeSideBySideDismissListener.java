/*
 * Dialog button handler tied to a SideBySideRenameListener that closes the dialog on click,
 * whichever button it is.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;

class MergeSideBySideDismissListener  implements DialogInterface.OnClickListener {

    final SideBySideRenameListener host;

    MergeSideBySideDismissListener(SideBySideRenameListener host) {
        this.host = host;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
