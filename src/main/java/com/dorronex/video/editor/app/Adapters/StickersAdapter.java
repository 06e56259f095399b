/*
 * stickerIds sets both the cell count and the image of each cell. The click listener is attached
 * once, when a holder is created, and each holder keeps this adapter so the listener can reach it.
 */
package com.dorronex.video.editor.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.R;

/**
 * Grid of sticker images, one per drawable id; tapping one adds it to the StickersActivity that
 * hosts the grid.
 */
public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.StickerViewHolder> {

    final Context context;
    final int[] stickerIds;

    public StickersAdapter(Context context, int[] stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // A recycled holder gets its image replaced here, so it never shows a stale sticker.
        holder.stickerImage.setImageResource(stickerIds[position]);
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        final StickersAdapter adapter;
        final ImageView stickerImage;

        StickerViewHolder(StickersAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            stickerImage = itemView.findViewById(R.id.stickerImage);
            // Set once per holder rather than on each bind, since the listener is built from the
            // holder, not from a position.
            itemView.setOnClickListener(new StickerClickListener(this));
        }
    }
}
