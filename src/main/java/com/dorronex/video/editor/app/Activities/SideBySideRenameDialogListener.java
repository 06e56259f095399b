/*
 * Builds and shows the side-by-side rename dialog. It has a one-line field prefilled with side_
 * plus the current time in whole seconds, a cancel button that only closes the dialog, and a
 * Submit button whose SideBySideRenameListener reads the field and starts the merge.
 */
package com.dorronex.video.editor.app.Activities;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class SideBySideRenameDialogListener implements View.OnClickListener {
    final SideBySideActivity activity;

    SideBySideRenameDialogListener(SideBySideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels: 50 on the left and right and 100 below.
        params.setMargins(50, 0, 50, 100);
        EditText text = new EditText(activity);
        text.setLayoutParams(params);
        text.setGravity(Gravity.TOP | Gravity.START);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        text.setLines(1);
        text.setMaxLines(1);
        // Integer division drops the milliseconds; for example, 12345678 ms gives side_12345.
        text.setText("side_" + Long.valueOf(System.currentTimeMillis() / 1000L).toString());
        layout.addView(text, params);
        builder.setMessage("New Name ");
        builder.setTitle("Change video name");
        builder.setView(layout);
        builder.setNegativeButton("cancel", new RenameCancelListener(this));
        // The same EditText is handed over, so the name is read when Submit is pressed and any
        // edits count.
        builder.setPositiveButton("Submit", new SideBySideRenameListener(this, text));
        builder.show();
    }
}
