/*
 * Opens a dialog asking for the trimmed video's name. The field starts as trim_ followed by the
 * current Unix time in seconds. Cancel goes to TrimCancelListener and Submit to
 * TrimSubmitListener, which receives the field and reads its text only when pressed.
 */
package com.dorronex.video.editor.app.Fragments;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class TrimNameClickListener implements View.OnClickListener {
    final TrimFragment trimFragment;
    TrimNameClickListener(TrimFragment fragment) {
        trimFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(trimFragment.getContext());
        LinearLayout editTextLayout = new LinearLayout(trimFragment.getContext());
        editTextLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 50 on each side and 100 below the field.
        params.setMargins(50, 0, 50, 100);
        EditText nameInput = new EditText(trimFragment.getContext());
        nameInput.setLayoutParams(params);
        nameInput.setGravity(Gravity.START | Gravity.TOP);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // setLines and setMaxLines of 1 keep the field one line tall.
        nameInput.setLines(1);
        nameInput.setMaxLines(1);
        nameInput.setText("trim_"+Long.valueOf(System.currentTimeMillis() / 1000).toString());
        editTextLayout.addView(nameInput, params);
        alertDialogBuilder.setMessage("Set video name");
        alertDialogBuilder.setTitle("Enter Video name");
        alertDialogBuilder.setView(editTextLayout);
        alertDialogBuilder.setNegativeButton("cancel", new TrimCancelListener(this));
        alertDialogBuilder.setPositiveButton("Submit", new TrimSubmitListener(this, nameInput));
        alertDialogBuilder.show();
    }
}
