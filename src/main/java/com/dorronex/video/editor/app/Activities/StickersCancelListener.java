/*
 * Cancel button handler for the sticker export name dialog; it only cancels the dialog, so no
 * sticker items are built and the player is not released here.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;

class StickersCancelListener implements DialogInterface.OnClickListener {

    final StickersActivity.ApplyStickersTask exportTask;

    StickersCancelListener(StickersActivity.ApplyStickersTask exportTask) {
        this.exportTask = exportTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
