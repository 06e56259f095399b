/*
 * Save button handler for the sticker screen: it takes the current stickers from the sticker view
 * into stickerList and, when there is at least one, starts an ApplyStickersTask on them; an empty
 * list only shows a toast.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.Toast;

class StickersSaveListener implements View.OnClickListener {

    final StickersActivity activity;

    StickersSaveListener(StickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerList = activity.stickerView.getStickers();

        if (activity.stickerList.size() > 0) {
            // ApplyStickersTask is an inner class, so it is created through the activity instance
            // it works on.
            activity.new ApplyStickersTask(activity.stickerList).execute();
        } else {
            Toast.makeText(activity.getApplicationContext(), "You must add atleast one sticker", Toast.LENGTH_LONG).show();
        }
    }
}
