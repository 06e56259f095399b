/*
 * Single-choice callback for a MaterialDialog list on the home screen: item 0 or item 1 opens
 * fragment 2 with a mode string, and any other item opens nothing.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class HomeMenuItemListener implements MaterialDialog.ListCallbackSingleChoice {
    final HomeActivity activity;

    HomeMenuItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the fragment at 2, with "side" or "full".
     * Returning true closes the list.
     */
    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The two ifs test different positions, so at most one openFragmentAt call runs for each
        // selection.
        if (position == 0) {
            activity.openFragmentAt(2, "side");
        }
        if (position == 1) {
            activity.openFragmentAt(2, "full");
        }
        return true;
    }
}
