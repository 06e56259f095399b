/*
 * Close handler for the stickers screen: releases exoPlayer, then finishes the activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class StickersCloseListener implements View.OnClickListener {
    final StickersActivity activity;

    StickersCloseListener(StickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exoPlayer.release();
        activity.finish();
    }
}
