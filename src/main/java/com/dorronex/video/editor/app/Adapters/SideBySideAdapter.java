/*
 * Shows each EditorImage of the caller's list as a thumbnail cell. The list is kept by reference,
 * so items removed from it vanish after the adapter is notified. Each bind attaches a click
 * listener that reads the holder's position when tapped.
 */
package com.dorronex.video.editor.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.R;
import com.videoeditor.app.core.common.model.EditorImage;

import java.util.ArrayList;

/**
 * The videos of a side-by-side join, as thumbnails; tapping one opens its options when the host
 * is a SideBySideActivity.
 */
public class SideBySideAdapter extends RecyclerView.Adapter<SideBySideAdapter.SideViewHolder> {

    final Context context;
    final ArrayList<EditorImage> items;

    public SideBySideAdapter(Context context, ArrayList<EditorImage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_side_by_side, parent, false);
        return new SideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SideViewHolder holder, int position) {
        EditorImage item = items.get(position);
        // The placeholder branch also resets a recycled holder that still shows the previous
        // video's thumbnail.
        if (item.getThumbnail() != null) {
            holder.sideThumbnail.setImageBitmap(item.getThumbnail());
        } else {
            holder.sideThumbnail.setImageResource(R.drawable.thumb_placeholder);
        }
        // A new listener per bind; it resolves the item from the holder's position at tap time.
        holder.itemView.setOnClickListener(new SideBySideItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SideViewHolder extends RecyclerView.ViewHolder {
        final ImageView sideThumbnail;

        SideViewHolder(View itemView) {
            super(itemView);
            sideThumbnail = itemView.findViewById(R.id.sideThumbnail);
        }
    }
}
