package com.dorronex.video.editor.app.Fragments;

import android.content.DialogInterface;

/**
 * Negative button of the trim dialog; it only cancels.
 */
class TrimCancelListener implements DialogInterface.OnClickListener {
    final TrimNameClickListener outer;
    TrimCancelListener(TrimNameClickListener this$1) {
        outer = this$1;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
