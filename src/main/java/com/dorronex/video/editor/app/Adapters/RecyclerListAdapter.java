package com.dorronex.video.editor.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.R;
import com.helper.media.editor.core.model.ConcatItem;
import com.video.editor.app.common.helper.drag.DragStartListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The clips of an end-to-end merge, in merge order. Touching a clip's drag handle starts a drag
 * that reorders the list; tapping a clip opens its options when the host is a MergeActivity.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ClipViewHolder> {

    final Context context;
    final DragStartListener dragStartListener;
    /**
     * Kept as given, not copied, so moves reorder the caller's list itself.
     */
    final ArrayList<ConcatItem> items;

    public RecyclerListAdapter(Context context, DragStartListener dragStartListener, ArrayList<ConcatItem> items) {
        this.context = context;
        this.dragStartListener = dragStartListener;
        this.items = items;
    }

    @Override
    public ClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_merge_clip, parent, false);
        return new ClipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClipViewHolder holder, int position) {
        // A clip without a thumbnail shows the placeholder, which also clears a recycled view's
        // old image.
        ConcatItem item = items.get(position);
        if (item.getThumbnail() != null) {
            holder.clipThumbnail.setImageBitmap(item.getThumbnail());
        } else {
            holder.clipThumbnail.setImageResource(R.drawable.thumb_placeholder);
        }
        // Listeners are made at each bind but read the holder's position only when fired, so they
        // follow later moves.
        holder.dragHandle.setOnTouchListener(new DragHandleTouchListener(this, holder));
        holder.itemView.setOnClickListener(new ClipItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One step of a drag: the clip moves from fromPosition to toPosition and the clips between
     * shift by one (in the grid a step up or down spans a whole row), so the merge follows the
     * order shown.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps. For example, moving 1 to 3 in [A, B, C, D] gives [A, C, B, D], then [A,
        // C, D, B]. Equal positions swap nothing.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class ClipViewHolder extends RecyclerView.ViewHolder {
        final ImageView clipThumbnail;
        final TextView dragHandle;

        ClipViewHolder(View itemView) {
            super(itemView);
            clipThumbnail = itemView.findViewById(R.id.clipThumbnail);
            dragHandle = itemView.findViewById(R.id.dragHandle);
        }
    }
}
