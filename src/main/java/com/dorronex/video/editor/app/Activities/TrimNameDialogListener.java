/*
 * Button handler that asks for the trimmed video's name: it builds a dialog holding a single-line
 * text field prefilled with a timestamp name, and wires Cancel to TrimNameCancelListener and
 * Submit to TrimSubmitListener. Submit gets this same EditText, so it reads whatever the user has
 * typed when the button is pressed.
 */
package com.dorronex.video.editor.app.Activities;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class TrimNameDialogListener implements View.OnClickListener {

    final TrimActivity activity;

    TrimNameDialogListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams parentLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT,
                                                                           ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these side and bottom gaps take up a different physical size
        // on screens of different density.
        parentLP.setMargins(50, 0, 50, 100);

        EditText nameField = new EditText(activity);
        nameField.setLayoutParams(parentLP);
        nameField.setGravity(Gravity.TOP | Gravity.START);
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Single-line text field with sentence caps.
        nameField.setLines(1);
        nameField.setMaxLines(1);

        // Integer division drops the milliseconds, so 12345678 ms gives the default name
        // trim_12345, and names made within the same second are identical.
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();
        nameField.setText("trim_" + ts);

        container.addView(nameField, parentLP);

        builder.setMessage("Set video name");
        builder.setTitle("Enter Video name");
        builder.setView(container);

        builder.setNegativeButton("cancel", new TrimNameCancelListener(this));

        builder.setPositiveButton("Submit", new TrimSubmitListener(this, nameField));

        builder.show();
    }
}
