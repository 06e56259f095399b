package com.dorronex.video.editor.app.Adapters;

import android.view.View;

import com.dorronex.video.editor.app.Activities.MergeActivity;

/**
 * Tapping a clip opens its Play / Delete options when the list is shown by MergeActivity; in the
 * merge fragment a tap does nothing.
 */
class ClipItemClickListener implements View.OnClickListener {
    final RecyclerListAdapter adapter;
    final RecyclerListAdapter.ClipViewHolder holder;

    ClipItemClickListener(RecyclerListAdapter adapter, RecyclerListAdapter.ClipViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so it follows drags. It is NO_POSITION (-1) while the
        // item is being removed or a layout is pending.
        if (adapter.context instanceof MergeActivity) {
            ((MergeActivity) adapter.context).showItemOptions(adapter.items, holder.getAdapterPosition());
        }
    }
}
