/*
 * Click handler that builds and shows a dialog asking for the merged video's name. It puts a
 * single-line EditText inside a vertical LinearLayout and prefills it with a timestamped default.
 * It wires the cancel button to MergeNameCancelListener and the submit button to
 * MergeNameSubmitListener, which is given the EditText so it can read the final name.
 */
package com.dorronex.video.editor.app.Fragments;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class MergeNameDialogClickListener implements View.OnClickListener {
    final MergFragmentFull mergeFragment;
    MergeNameDialogClickListener(MergFragmentFull fragment) {
        mergeFragment = fragment;
    }

    public void onClick(View view) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mergeFragment.getContext());
        LinearLayout container = new LinearLayout(mergeFragment.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 50 on the left and right, 100 below the field and none above it.
        layoutParameters.setMargins(50, 0, 50, 100);
        EditText nameInput = new EditText(mergeFragment.getContext());
        nameInput.setLayoutParams(layoutParameters);
        nameInput.setGravity(Gravity.TOP | Gravity.START);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameInput.setLines(1);
        nameInput.setMaxLines(1);
        // The default is merge_ plus the current time in whole seconds, using integer division;
        // for example, 12345678 ms gives merge_12345.
        nameInput.setText("merge_" + Long.valueOf(System.currentTimeMillis() / 1000).toString());
        container.addView(nameInput, layoutParameters);
        alertBuilder.setMessage("Set video name");
        alertBuilder.setTitle("Change Name");
        alertBuilder.setView(container);
        alertBuilder.setNegativeButton("cancel", new MergeNameCancelListener(this));
        // The EditText is handed to the submit handler so that it reads whatever text is present
        // at the moment Submit is pressed.
        alertBuilder.setPositiveButton("Submit", new MergeNameSubmitListener(this, nameInput));
        alertBuilder.show();
    }
}
