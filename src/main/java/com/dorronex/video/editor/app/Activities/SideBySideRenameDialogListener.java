package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class SideBySideRenameDialogListener implements View.OnClickListener {
    final SideBySideActivity activity;

    SideBySideRenameDialogListener(SideBySideActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a single-line name field prefilled with "side_" plus the current Unix seconds, e.g.
     * side_1700000000.
     */
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(50, 0, 50, 100);
        EditText text = new EditText(activity);
        text.setLayoutParams(params);
        text.setGravity(8388659);
        // 16385 is TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_CAP_SENTENCES; 8388659 is top|start gravity.
        text.setInputType(16385);
        text.setLines(1);
        text.setMaxLines(1);
        text.setText("side_" + Long.valueOf(System.currentTimeMillis() / 1000L).toString());
        layout.addView(text, params);
        builder.setMessage("New Name ");
        builder.setTitle("Change video name");
        builder.setView(layout);
        builder.setNegativeButton("cancel", new RenameCancelListener(this));
        builder.setPositiveButton("Submit", new SideBySideRenameListener(this, text));
        builder.show();
    }
}
