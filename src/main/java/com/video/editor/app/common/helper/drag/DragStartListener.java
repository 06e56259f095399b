package com.video.editor.app.common.helper.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user grabs an item's drag handle, so the host can start the drag on its
 * ItemTouchHelper.
 */
public interface DragStartListener {
    /**
     * The holder is the item whose drag handle was grabbed.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
