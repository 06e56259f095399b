/*
 * Opens a dialog over IncreaseAudioActivity with a single-line field prefilled with a default
 * name. The field is handed to the submit listener and a cancel listener is attached, both built
 * from this click listener.
 */
package com.dorronex.video.editor.app.Activities;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class RenameVideoClickListener implements View.OnClickListener {

    final IncreaseAudioActivity activity;

    RenameVideoClickListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pixel margins: 50 on each side and 100 below.
        lp.setMargins(50, 0, 50, 100);
        final EditText input = new EditText(activity);
        input.setLayoutParams(lp);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setLines(1);
        input.setMaxLines(1);
        // Seconds since the epoch, with milliseconds dropped by integer division; for example
        // 5,250 ms gives "vaudio_5".
        String name = "vaudio_" + (System.currentTimeMillis() / 1000L);
        input.setText(name);
        linearLayout.addView(input, lp);
        alert.setMessage("Set video name");
        alert.setTitle("Change Name");
        alert.setView(linearLayout);
        alert.setNegativeButton("cancel", new IncreaseCancelListener(this));
        // The listener gets the EditText so it can read whatever name the user ends up with.
        alert.setPositiveButton("Submit", new IncreaseSaveListener(this, input));
        alert.show();
    }
}
