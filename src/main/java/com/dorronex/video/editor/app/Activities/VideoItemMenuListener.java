/*
 * Handles the option chosen in a side-by-side video item's menu by matching its label. Play opens
 * VideoViewActivity with the video's URI as a string, and Delete removes the entry at position.
 * Any other label does nothing.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.videoeditor.app.core.common.model.EditorImage;

import java.util.ArrayList;

class VideoItemMenuListener implements DialogInterface.OnClickListener {
    final SideBySideActivity activity;
    /**
     * Labels shown in the menu, indexed by the which argument of onClick.
     */
    final CharSequence[] items;
    final EditorImage video;
    final ArrayList videos;
    /**
     * Index of the tapped video in videos, in the adapter and in inputPaths.
     */
    final int position;

    VideoItemMenuListener(SideBySideActivity activity, CharSequence[] items, EditorImage video, ArrayList videos, int position) {
        this.activity = activity;
        this.items = items;
        this.video = video;
        this.videos = videos;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching is on the exact label text, so changing a menu label changes which branch runs.
        if (this.items[which].equals("Play")) {
            Intent intent = new Intent(activity, VideoViewActivity.class);
            intent.putExtra("uri", this.video.getUri().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } else if (this.items[which].equals("Delete")) {
            // The item is removed from the list, the adapter and inputPaths at the same position;
            // all three must stay aligned.
            this.videos.remove(this.videos.get(this.position));
            this.activity.adapter.notifyItemRemoved(this.position);
            // inputPaths shrinks after the adapter is notified, so position must still be in range
            // for it here.
            this.activity.inputPaths.remove(this.position);
        }
    }
}
