package com.dorronex.video.editor.app.Fragments;

import android.view.View;

/**
 * Its click does nothing.
 */
class TrimEmptyClickListener implements View.OnClickListener {
    final TrimFragment trimFragment;
    TrimEmptyClickListener(TrimFragment this$0) {
        trimFragment = this$0;
    }
    @Override
    public void onClick(View v) {

    }
}
