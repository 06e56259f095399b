package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Back arrow on the progress screen: asks whether to keep editing unless the result is marked
 * editable, otherwise returns to the picker.
 */
class BackClickListener implements View.OnClickListener {
    final ProgressBarActivity activity;

    BackClickListener(ProgressBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isEditable) {
            c.a.a.l.a_2 builder = new c.a.a.l.a_2(activity);
            builder.d("VEditor");
            builder.a("Do you want to continue editing this video?");
            builder.a(new ContinueEditingDialogListener(this));
            builder.c("Yes");
            builder.b("No");
            builder.c();
        } else {
            Intent intent = new Intent(activity, VideoPickerActivity.class);
            /*Intent to get out of all sub-activities previously opened.*/
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
