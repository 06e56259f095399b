package com.dorronex.video.editor.app.Adapters;

import android.view.View;

import com.dorronex.video.editor.app.Activities.SideBySideActivity;

/**
 * Tapping a video opens its Play / Delete options when the list is shown by SideBySideActivity;
 * in the side-by-side fragment a tap does nothing.
 */
class SideBySideItemClickListener implements View.OnClickListener {
    final SideBySideAdapter adapter;
    final SideBySideAdapter.SideViewHolder holder;

    SideBySideItemClickListener(SideBySideAdapter adapter, SideBySideAdapter.SideViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time. It is NO_POSITION (-1) while the item is being removed
        // or a layout is pending.
        if (adapter.context instanceof SideBySideActivity) {
            ((SideBySideActivity) adapter.context).showItemOptions(adapter.items, holder.getAdapterPosition());
        }
    }
}
