/*
 * Opens a dialog asking for the name of the sped-up video. The field starts as video_ followed by
 * the current Unix time in seconds. Cancel goes to CancelDialogListener and Submit to
 * SpeedSubmitListener, which receives the field itself and reads its text only when pressed.
 */
package com.dorronex.video.editor.app.Fragments;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class SpeedNameClickListener implements View.OnClickListener {
    final SpeedFragment speedFragment;
    SpeedNameClickListener(SpeedFragment fragment) {
        speedFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(speedFragment.getContext());
        LinearLayout editTextLayout = new LinearLayout(speedFragment.getContext());
        editTextLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 50 on each side and 100 below the field.
        params.setMargins(50, 0, 50, 100);
        EditText nameInput = new EditText(speedFragment.getContext());
        nameInput.setLayoutParams(params);
        nameInput.setGravity(Gravity.START | Gravity.TOP);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameInput.setLines(1);
        nameInput.setMaxLines(1);
        nameInput.setText("video_"+Long.valueOf(System.currentTimeMillis() / 1000).toString());
        editTextLayout.addView(nameInput, params);
        alertDialogBuilder.setMessage("Set video name");
        alertDialogBuilder.setTitle("Enter Name");
        alertDialogBuilder.setView(editTextLayout);
        alertDialogBuilder.setNegativeButton("cancel", new CancelDialogListener(this));
        alertDialogBuilder.setPositiveButton("Submit", new SpeedSubmitListener(this, nameInput));
        alertDialogBuilder.show();



    }
}
