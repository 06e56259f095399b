/*
 * Click handler that asks the full merge fragment to pick a video, through pickVideo, on every
 * click.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class MergeFullStartClickListener implements View.OnClickListener {
    final MergFragmentFull mergeFragment;

    MergeFullStartClickListener(MergFragmentFull fragment) {
        mergeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        mergeFragment.pickVideo();
    }
}
