/*
 * Opens HomeActivity with the most recently saved video when clicked. It asks the picker for the
 * saved Uri and stores it as selectedVideoUri. When no usable file is behind that Uri, it shows a
 * toast instead.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;

class RecentVideoClickListener implements View.OnClickListener {
    final VideoPickerActivity activity;

    RecentVideoClickListener(final VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.selectedVideoUri = activity.getSavedVideoUri();

        String videoPath = ExportUtils.getPath(activity, activity.selectedVideoUri);
        // Needs a resolved path, a non-null Uri and an existing file; a Uri whose file was deleted
        // also ends here.
        if (videoPath == null || activity.selectedVideoUri==null || !new File(videoPath).exists() ) {
            Toast.makeText(activity.getApplicationContext(), "No recent video found", Toast.LENGTH_LONG).show();
        }else{
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("uri", activity.selectedVideoUri.toString());
            activity.startActivity(intent);

        }
    }
}
