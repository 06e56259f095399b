package com.dorronex.video.editor.app.Adapters;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching down on a clip's drag handle hands the clip to the host, which starts the drag.
 */
class DragHandleTouchListener implements View.OnTouchListener {
    final RecyclerListAdapter adapter;
    final RecyclerListAdapter.ClipViewHolder holder;

    DragHandleTouchListener(RecyclerListAdapter adapter, RecyclerListAdapter.ClipViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.dragStartListener.onStartDrag(holder);
        }
        // Returning false passes the event on to the handle's own onTouchEvent. Only the down
        // event starts a drag.
        return false;
    }
}
