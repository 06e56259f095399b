package com.dorronex.video.editor.app.Activities;

import android.util.Log;
import android.view.View;

class StopProcessingClickListener implements View.OnClickListener {
    final ProgressBarActivity progressActivity;

    StopProcessingClickListener(ProgressBarActivity activity) {
        progressActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("clicked","true_cancel");
        c.a.a.l.a_2 builder = new c.a.a.l.a_2(progressActivity);
        // The dialog's callback holds this listener so the "Yes" action can reach
        // progressActivity.
        builder.d("Processing");
        builder.a("Do you want to stop the processing ?");
        builder.a(new StopProcessingDialogListener(this));
        builder.c("Yes");
        builder.b("No");
        builder.c();


    }
}
