/*
 * Click listener holding a TrimFragment; its onClick does nothing.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class TrimEmptyClickListener implements View.OnClickListener {
    final TrimFragment trimFragment;
    TrimEmptyClickListener(TrimFragment fragment) {
        trimFragment = fragment;
    }
    @Override
    public void onClick(View v) {

    }
}
