/*
 * Upload button handler that limits the side-by-side merge to two videos.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.Toast;

class MergeSideBySideUploadClickListener implements View.OnClickListener {
    final MergeSideBySideFragment mergeSideBySideFragment;

    MergeSideBySideUploadClickListener(MergeSideBySideFragment fragment) {
        mergeSideBySideFragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // With 0 or 1 items the picker opens; at 2 or more, a short toast is shown and no picker
        // opens.
        if (mergeSideBySideFragment.items.size() < 2) {
            mergeSideBySideFragment.pickVideo();
        } else {
            Toast.makeText(mergeSideBySideFragment.getContext(), "Only allowed to upload two videos", Toast.LENGTH_SHORT).show();
        }
    }
}
