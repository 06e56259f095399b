/*
 * Opens the processed video in VideoViewActivity when the thumbnail is tapped. It passes a content
 * Uri for destinationPath, built through the app's FileProvider authority rather than a raw file
 * path.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class PlayVideoClickListener implements View.OnClickListener {
    final ProgressBarActivity activity;

    PlayVideoClickListener(ProgressBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File playFile = new File(activity.destinationPath);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths the
        // provider is configured to share.
        Uri playUri = FileProvider.getUriForFile(activity, "com.dorronex.video.editor.app.provider", playFile);
        Intent intentPlay = new Intent(activity, VideoViewActivity.class);
        intentPlay.putExtra("uri", playUri.toString());
        activity.startActivity(intentPlay);
    }
}
