/*
 * Asks, through a Yes/No dialog, whether running processing should stop when its view is clicked.
 * The answer goes to a StopProcessingDialogListener built around this listener, which reaches the
 * ProgressBarActivity through progressActivity.
 */
package com.dorronex.video.editor.app.Activities;

import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class StopProcessingClickListener implements View.OnClickListener {
    final ProgressBarActivity progressActivity;

    StopProcessingClickListener(ProgressBarActivity activity) {
        progressActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Debug log written on every click, before the dialog opens.
        Log.d("clicked","true_cancel");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(progressActivity);
        builder.title("Processing");
        builder.content("Do you want to stop the processing ?");
        builder.callback(new StopProcessingDialogListener(this));
        builder.positiveText("Yes");
        builder.negativeText("No");
        builder.show();


    }
}
