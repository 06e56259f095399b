package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

class VideoItemMenuListener implements DialogInterface.OnClickListener {
    final SideBySideActivity activity;
    final CharSequence[] items;
    final c.h.a.a.a.a.d_2 video;
    final ArrayList videos;
    final int position;

    VideoItemMenuListener(SideBySideActivity activity, CharSequence[] items, c.h.a.a.a.a.d_2 video, ArrayList videos, int position) {
        this.activity = activity;
        this.items = items;
        this.video = video;
        this.videos = videos;
        this.position = position;
    }

    /**
     * Menu items are matched by label text, so renaming "Play" or "Delete" silently disables them.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.items[which].equals("Play")) {
            Intent intent = new Intent(activity, VideoViewActivity.class);
            intent.putExtra("uri", this.video.b().toString());
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            this.activity.startActivity(intent);
        } else if (this.items[which].equals("Delete")) {
            // The item is removed from the list, the adapter and videoList at the same position;
            // all three must stay aligned.
            this.videos.remove((c.h.a.a.a.a.d_2) this.videos.get(this.position));
            this.activity.adapter.e(this.position);
            this.activity.videoList.remove(this.position);
        }
    }
}
