/*
 * On click, builds and shows a dialog asking for the merged video's name, with one editable
 * single-line field prefilled with a default. Cancel closes it through
 * CancelNameDialogClickListener. Submit passes this listener and the field to
 * SubmitNameDialogClickListener, which reads the text, builds the merge command and starts
 * processing. A new dialog and field are made on each click.
 */
package com.dorronex.video.editor.app.Activities;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class MergeNameDialogClickListener implements View.OnClickListener {
    final MergeActivity activity;

    MergeNameDialogClickListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LinearLayout alertContainer = new LinearLayout(activity);
        alertContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams alertContainerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in raw pixels, not dp: 50 left and right, 0 above and 100 below.
        alertContainerParam.setMargins(50, 0, 50, 100);
        EditText nameInput = new EditText(activity);
        nameInput.setLayoutParams(alertContainerParam);
        nameInput.setGravity(Gravity.TOP | Gravity.START);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameInput.setLines(1);
        nameInput.setMaxLines(1);
        // Default name is based on the current time in seconds
        nameInput.setText("merge_" + (System.currentTimeMillis() / 1000L));
        alertContainer.addView(nameInput, alertContainerParam);
        alert.setMessage("Set video name");
        alert.setTitle("Change Name");
        alert.setView(alertContainer);
        alert.setNegativeButton("cancel", new CancelNameDialogClickListener(this));
        // The submit listener keeps a reference to this exact field and reads its text only when
        // Submit is pressed.
        alert.setPositiveButton("Submit", new SubmitNameDialogClickListener(this, nameInput));

        alert.show();
    }
}
