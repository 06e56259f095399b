/*
 * Answers a choice in the picker's single-choice dialog by opening a joining screen for a video.
 * Index 0 opens SideBySideActivity and index 1 opens MergeActivity, each started in a new task
 * with the video uri as a string. The uri is the one picked in this run, else the saved recent
 * one; with neither, a toast is shown and no screen opens.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.dorronex.video.editor.common.utils.AdExtras;

class VideoPickerItemClickListener implements MaterialDialog.ListCallbackSingleChoice {
    final VideoPickerActivity activity;

    VideoPickerItemClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        Intent intent;
        // Without a video picked in this run, the saved recent video is used.
        Uri uri = activity.selectedVideoUri != null ? activity.selectedVideoUri : activity.getSavedVideoUri();
        if (uri == null) {
            Toast.makeText(activity.getApplicationContext(), "No recent video found", Toast.LENGTH_LONG).show();
            // Returning true accepts the selection, here and on every path below.
            return true;
        }
        // Any index other than 0 or 1 opens nothing, and the player is then left running.
        if (which == 0) {
            // The player is released before the next screen starts, so the picker no longer holds
            // it.
            activity.exoPlayer.release();
            new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdExtras.build(activity)).build();
            intent = new Intent(activity, SideBySideActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("uri", uri.toString());
            activity.startActivity(intent);
        }
        if (which == 1) {
            activity.exoPlayer.release();
            new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdExtras.build(activity)).build();
            intent = new Intent(activity, MergeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("uri", uri.toString());
            activity.startActivity(intent);
        }
        return true;
    }
}
