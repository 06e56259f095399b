/*
 * Handles a choice from a clip's option menu, using the chosen label to either play the clip in
 * VideoViewActivity or remove it from the merge list and from the activity's videoPaths.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.helper.media.editor.core.model.ConcatItem;

import java.util.ArrayList;

class ClipMenuClickListener implements DialogInterface.OnClickListener {
    final MergeActivity activity;
    final CharSequence[] items;
    final ConcatItem item;
    final ArrayList list;
    final int position;

    ClipMenuClickListener(MergeActivity activity, CharSequence[] items, ConcatItem item, ArrayList list, int position) {
        this.activity = activity;
        this.items = items;
        this.item = item;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching is on the displayed text, so the labels must equal "Play" or "Delete" exactly;
        // any other label does nothing.
        if (items[which].equals("Play")) {
            Intent intent = new Intent(activity, VideoViewActivity.class);
            intent.putExtra("uri", item.getUri());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if(items[which].equals("Delete")) {
            // The entry is read back from the list by position and removed by object, which takes
            // out its first equal occurrence.
            ConcatItem removeItem = (ConcatItem) list.get(position);
            list.remove(removeItem);
            activity.adapter.notifyItemRemoved(position);
            // videoPaths loses the same index after the adapter is notified, so both lists shrink
            // by one at that position.
            activity.videoPaths.remove(position);
        }
    }
}
