package com.dorronex.video.editor.app.Adapters;

import android.view.View;

/**
 * A tap on a navigation item hands its position to the adapter's listener.
 */
class NavItemClickListener implements View.OnClickListener {
    final MainNavAdapter adapter;
    final MainNavAdapter.NavViewHolder holder;

    NavItemClickListener(MainNavAdapter adapter, MainNavAdapter.NavViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time; during a pending layout it can be NO_POSITION, -1.
        adapter.listener.onPositionSelected(holder.getAdapterPosition());
    }
}
