/*
 * Handles a tap on the progress screen's back image. While the activity's isEditable flag is
 * false, it shows a Yes/No dialog asking whether to keep editing, and
 * ContinueEditingDialogListener handles the answer. Otherwise it goes straight back to the video
 * picker.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class BackClickListener implements View.OnClickListener {
    final ProgressBarActivity activity;

    BackClickListener(ProgressBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isEditable is read at tap time, so the branch follows the activity's current state, not
        // its state when this listener was created.
        if (!activity.isEditable) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title("VEditor");
            builder.content("Do you want to continue editing this video?");
            builder.callback(new ContinueEditingDialogListener(this));
            builder.positiveText("Yes");
            builder.negativeText("No");
            builder.show();
        } else {
            Intent intent = new Intent(activity, VideoPickerActivity.class);
            /*Intent to get out of all sub-activities previously opened.*/
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
