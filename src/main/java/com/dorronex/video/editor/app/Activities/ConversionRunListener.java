/*
 * Opens the conversion rename dialog through showRenameDialog instead of converting at once.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class ConversionRunListener implements View.OnClickListener {
    final ConversionActivity activity;

    ConversionRunListener(ConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRenameDialog();
    }
}
