/*
 * Forwards a tap on the background-music screen's back control to BgMusicActivity.onBackPressed,
 * so it acts like the system back key.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class BgMusicBackListener implements View.OnClickListener {
    final BgMusicActivity activity;

    BgMusicBackListener(BgMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
