/*
 * Click handler for a sticker cell. It reads the sticker id at the holder's current adapter
 * position and passes it to addSticker on the adapter's context, which must be a StickersActivity.
 */
package com.dorronex.video.editor.app.Adapters;

import android.view.View;

import com.dorronex.video.editor.app.Activities.StickersActivity;

class StickerClickListener implements View.OnClickListener {
    final StickersAdapter.StickerViewHolder holder;

    StickerClickListener(StickersAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int sticker = holder.adapter.stickerIds[holder.getAdapterPosition()];
        ((StickersActivity) holder.adapter.context).addSticker(sticker);
    }
}
