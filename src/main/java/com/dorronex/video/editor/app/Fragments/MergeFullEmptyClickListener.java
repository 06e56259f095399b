/*
 * Click handler tied to a MergFragmentFull whose onClick body is empty, so a click triggers
 * nothing.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class MergeFullEmptyClickListener implements View.OnClickListener {
    final MergFragmentFull mergeFragment;

    MergeFullEmptyClickListener(MergFragmentFull fragment) {
        mergeFragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
