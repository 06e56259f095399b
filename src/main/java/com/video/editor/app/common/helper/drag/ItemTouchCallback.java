package com.video.editor.app.common.helper.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.Adapters.RecyclerListAdapter;

/**
 * Lets the merge grid's items be dragged up, down, left and right; each step of a drag moves the
 * clip in the adapter's list. Items are not swiped away.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final RecyclerListAdapter adapter;

    public ItemTouchCallback(RecyclerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions are allowed because in a grid a clip can move across rows as well as
        // along them.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags turn swiping off.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Runs once for each step of a drag; returning true tells ItemTouchHelper that the item
        // now sits at the target's position.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Never called: getMovementFlags gives no swipe directions.
    }
}
