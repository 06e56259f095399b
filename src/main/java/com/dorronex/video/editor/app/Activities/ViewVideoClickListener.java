/*
 * Opens ProgressBarActivity's output in VideoViewActivity: the file at destinationPath is wrapped
 * in a content URI through FileProvider, whose authority string must match a provider declared for
 * the app, and that URI is passed as the "uri" extra.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class ViewVideoClickListener implements View.OnClickListener {
    final ProgressBarActivity activity;

    ViewVideoClickListener(ProgressBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        File file = new File(activity.destinationPath);

        Uri apkURI = FileProvider.getUriForFile(
                activity,
                "com.dorronex.video.editor.app.provider",
                file);
        Intent videoViewActivityIntent = new Intent(activity, VideoViewActivity.class);
        videoViewActivityIntent.putExtra("uri", apkURI.toString());
        activity.startActivity(videoViewActivityIntent);
    }
}
