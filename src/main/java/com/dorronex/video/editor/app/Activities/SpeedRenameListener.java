/*
 * Save handler for the speed screen. It creates a text field prefilled with video_ plus the
 * current time in seconds and takes that text as outputName. It then resolves inputPath from
 * videoUri through ExportUtils.getPath, releases the player and calls processVideo.
 */
package com.dorronex.video.editor.app.Activities;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class SpeedRenameListener implements View.OnClickListener {
    final SpeedActivity activity;

    SpeedRenameListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(50, 0, 50, 100);
        EditText text = new EditText(activity);
        text.setLayoutParams(params);
        text.setGravity(Gravity.TOP | Gravity.START);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        text.setLines(1);
        text.setMaxLines(1);
        // Integer division drops the milliseconds; for example, 98765432 ms gives video_98765.
        text.setText("video_" + Long.valueOf(System.currentTimeMillis() / 1000L).toString());
        layout.addView(text, params);
        activity.outputName = text.getText().toString();
        activity.inputPath = com.dorronex.video.editor.common.utils.ExportUtils.getPath(activity, activity.videoUri);
        // The player is released before processVideo is called, so the preview has stopped by
        // then.
        activity.player.release();
        activity.processVideo(activity.outputName);
    }
}
