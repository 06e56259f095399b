/*
 * Binds each MediaItem of the caller's list to a cell inflated from item_grid_single_line, so the
 * list's size is the cell count. The list is kept by reference, so changes to it show only after
 * the adapter is notified.
 */
package com.dorronex.video.editor.app.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.R;
import com.helper.media.editor.core.model.MediaItem;

import java.util.ArrayList;

/**
 * Gallery grid: each cell shows a video's thumbnail and, on one line below it, its name.
 */
public class AdapterGridSingleLine extends RecyclerView.Adapter<AdapterGridSingleLine.GridViewHolder> {

    final Context context;
    final ArrayList<MediaItem> mediaItems;

    public AdapterGridSingleLine(Context context, ArrayList<MediaItem> mediaItems) {
        this.context = context;
        this.mediaItems = mediaItems;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_single_line, parent, false);
        return new GridViewHolder(view);
    }

    /**
     * The thumbnail is made from the video file; when none can be made the placeholder shows.
     */
    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        MediaItem item = mediaItems.get(position);
        holder.gridName.setText(item.getName());
        // Decoded from the file on each bind, on the thread that binds cells; MICRO_KIND asks for
        // a small square thumbnail.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
        // The placeholder branch also clears a recycled holder that still shows the previous
        // video's thumbnail; a null thumbnail covers files that are missing or cannot be decoded.
        if (thumbnail != null) {
            holder.gridThumbnail.setImageBitmap(thumbnail);
        } else {
            holder.gridThumbnail.setImageResource(R.drawable.thumb_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    /**
     * Looks up the two views once per inflated cell so binding only sets their contents.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        final ImageView gridThumbnail;
        final TextView gridName;

        GridViewHolder(View itemView) {
            super(itemView);
            gridThumbnail = itemView.findViewById(R.id.gridThumbnail);
            gridName = itemView.findViewById(R.id.gridName);
        }
    }
}
