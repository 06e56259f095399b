/*
 * Forwards a tap to ConversionActivity.attemptToStartConversion and keeps no state of its own.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

class ConversionStartListener implements View.OnClickListener {
    final ConversionActivity activity;

    ConversionStartListener(ConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptToStartConversion();
    }
}
