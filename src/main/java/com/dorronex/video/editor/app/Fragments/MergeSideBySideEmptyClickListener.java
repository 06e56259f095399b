/*
 * Click handler tied to a MergeSideBySideFragment whose onClick body is empty, so a click triggers
 * nothing.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class MergeSideBySideEmptyClickListener implements View.OnClickListener {

    final MergeSideBySideFragment mergeSideBySideFragment;

    MergeSideBySideEmptyClickListener(MergeSideBySideFragment fragment) {
        mergeSideBySideFragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
