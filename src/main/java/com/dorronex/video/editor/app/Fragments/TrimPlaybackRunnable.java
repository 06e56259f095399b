/*
 * Keeps trim preview playback inside the selected range by checking the player once a second and
 * jumping back to the range start.
 */
package com.dorronex.video.editor.app.Fragments;

import android.os.Handler;

class TrimPlaybackRunnable implements Runnable {
    final TrimFragment trimFragment;
    TrimPlaybackRunnable(TrimFragment fragment) {
        trimFragment = fragment;
    }
    @Override
    public void run() {
        // The bar holds seconds and the player milliseconds, so with a range of 3 to 8, position
        // 8000 seeks back to 3000.
        if (trimFragment.player.getCurrentPosition() >= trimFragment.rangeSeekBar.getSelectedMaxValue() * 1000)
            trimFragment.player.seekTo((long)(trimFragment.rangeSeekBar.getSelectedMinValue() * 1000));
        // Checks again a second later while the fragment is shown.
        if (trimFragment.isAdded()) new Handler().postDelayed(this, 1000);
    }
}
