package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class HomeMenuItemListener implements MaterialDialog.ListCallbackSingleChoice {
    final HomeActivity activity;

    HomeMenuItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The built intents are never started; only the fragment at 2 opens, with "side" or "full".
     * Returning true closes the list.
     */
    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        if (position == 0) {
            new Intent(activity, SideBySideActivity.class).addFlags(268435456).putExtra("uri", activity.uri);
            activity.openFragmentAt(2, "side");
        }
        if (position == 1) {
            new Intent(activity, MergeActivity.class).addFlags(268435456).putExtra("uri", activity.uri);
            activity.openFragmentAt(2, "full");
        }
        return true;
    }
}
