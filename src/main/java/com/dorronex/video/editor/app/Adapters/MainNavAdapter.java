/*
 * titles sets both the item count and each item's label. Every bind redraws the highlight from the
 * position alone and attaches a fresh click listener that reads the holder's position when tapped.
 */
package com.dorronex.video.editor.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.Customs.OnPositionSelectedListener;
import com.dorronex.video.editor.app.R;

/**
 * The home screen's navigation bar: one item per editing screen, in the order of
 * HomeActivity.openFragmentAt. The first item starts highlighted the way HomeActivity moves the
 * highlight (tinted imageItem, visible imageBar); a tap reports the item's position to the
 * listener.
 */
public class MainNavAdapter extends RecyclerView.Adapter<MainNavAdapter.NavViewHolder> {

    final Context context;
    final OnPositionSelectedListener listener;
    /**
     * Index in this array is the position reported on tap, so reordering the titles changes which
     * screen each item opens.
     */
    final String[] titles = {"Music", "Crop", "Merge", "Speed", "Convert", "Trim", "Gallery"};

    public MainNavAdapter(Context context, OnPositionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_nav, parent, false);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        holder.navTitle.setText(titles[position]);
        // Both branches set the tint and bar because holders are recycled; a rebind, such as after
        // notifyDataSetChanged, moves the highlight back to item 0.
        if (position == 0) {
            holder.imageItem.setColorFilter(context.getResources().getColor(R.color.color_selected));
            holder.imageBar.setVisibility(View.VISIBLE);
        } else {
            holder.imageItem.setColorFilter(null);
            holder.imageBar.setVisibility(View.GONE);
        }
        // The listener reads getAdapterPosition at tap time, not the position bound here.
        holder.itemView.setOnClickListener(new NavItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Finds the title, icon and highlight bar once per inflated item.
     */
    static class NavViewHolder extends RecyclerView.ViewHolder {
        final TextView navTitle;
        final ImageView imageItem;
        final ImageView imageBar;

        NavViewHolder(View itemView) {
            super(itemView);
            navTitle = itemView.findViewById(R.id.navTitle);
            imageItem = itemView.findViewById(R.id.imageItem);
            imageBar = itemView.findViewById(R.id.imageBar);
        }
    }
}
