/*
 * Dialog button handler that cancels the trim naming dialog and changes nothing on the fragment.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;

class TrimCancelListener implements DialogInterface.OnClickListener {
    final TrimNameClickListener outer;
    TrimCancelListener(TrimNameClickListener parent) {
        outer = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
