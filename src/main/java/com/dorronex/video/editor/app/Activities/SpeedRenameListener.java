package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

class SpeedRenameListener implements View.OnClickListener {
    final SpeedActivity activity;

    SpeedRenameListener(SpeedActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite building a dialog, none is shown; the default "video_"+seconds name is used
     * immediately.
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
        text.setInputType(16385);
        text.setLines(1);
        text.setMaxLines(1);
        text.setText("video_" + Long.valueOf(System.currentTimeMillis() / 1000L).toString());
        layout.addView(text, params);
        activity.outputName = text.getText().toString();
        // The input path is resolved from the URI before the player is released and processing
        // starts.
        activity.inputPath = com.dorronex.video.editor.common.utils.ExportUtils.getPath(activity, activity.videoUri);
        activity.player.release();
        activity.processVideo(activity.outputName);
    }
}
