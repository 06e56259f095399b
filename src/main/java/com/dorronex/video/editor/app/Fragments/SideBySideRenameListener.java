/*
 * Opens a rename dialog for MergeSideBySideFragment whenever the attached view is clicked. The
 * dialog has a single-line text field prefilled with a default name built from a timestamp, a
 * cancel button, and a submit button that receives the field.
 */
package com.dorronex.video.editor.app.Fragments;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class SideBySideRenameListener implements View.OnClickListener {

    final MergeSideBySideFragment fragment;

    SideBySideRenameListener(MergeSideBySideFragment _fragment) {
        this.fragment=_fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog and its views are built from the fragment's getContext() context on every click.
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getContext());
        LinearLayout layout = new LinearLayout(fragment.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 50 on each side and 100 below the field.
        margin.setMargins(50, 0, 50, 100);
        EditText new_name = new EditText(fragment.getContext());
        new_name.setLayoutParams(margin);
        new_name.setGravity(Gravity.TOP | Gravity.START);
        new_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        new_name.setLines(1);
        new_name.setMaxLines(1);
        // Integer division turns milliseconds into whole seconds, so 12345678 ms gives
        // "side_12345"; two clicks within the same second produce the same default.
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = "side_" + tsLong.toString();
        new_name.setText(ts);
        layout.addView(new_name, margin);

        dialog.setMessage("New Name ");

        dialog.setTitle("Change video name");
        dialog.setView(layout);


        // Both button listeners receive this listener rather than the fragment. Submit also
        // receives the EditText so it can read the name when pressed.
        dialog.setNegativeButton("cancel", new MergeSideBySideDismissListener(this));

        dialog.setPositiveButton("Submit", new MergeSideBySideSubmitListener(this,new_name));

        dialog.show();
    }
}
