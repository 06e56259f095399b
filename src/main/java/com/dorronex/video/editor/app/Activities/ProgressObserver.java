/*
 * Reacts to each progress value published by FfmpegService while ProgressBarActivity observes it.
 * Each value is stored in resultCode and picks one of three outcomes. Values below 100 other than
 * -1 move the circular bar, exactly 100 shows the finished card and file details, and -1 shows the
 * failure state. The last two outcomes also stop the service, and values above 100 only update
 * resultCode.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Services.FfmpegService;

import java.io.File;

class ProgressObserver implements Observer<Integer> {
    final FfmpegServiceConnection owner;

    ProgressObserver(final FfmpegServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Integer integer) {
        // resultCode is shared with the activity and is read again by FfmpegServiceConnection when
        // it logs.
        owner.activity.resultCode = integer;
        Log.d("ProgressVideo",owner.activity.resultCode+"");

        if (owner.activity.resultCode < 100 && owner.activity.resultCode != -1) {
            owner.activity.circularProgressBar.setProgress(owner.activity.resultCode);

        } else if (owner.activity.resultCode == 100) {
            // Completion shows the result card and the back button, hides cancel, and stops the
            // service.
            owner.activity.circularProgressBar.setProgress(owner.activity.resultCode);
            owner.activity.cardView.setVisibility(View.VISIBLE);
            owner.activity.cancel.setVisibility(View.GONE);
            owner.activity.imageViewBack.setVisibility(View.VISIBLE);
            Intent service = new Intent(owner.activity, FfmpegService.class);
            owner.activity.stopService(service);


            try {
                // Example: "/sdcard/VEditor/clip.mp4" gives filename "clip" and extension "mp4",
                // which takes the video branch. An "mp3" result instead gets default album art and
                // is flagged fromSavedDraft.
                String filename = org.apache.commons.io.FilenameUtils.getBaseName(owner.activity.destinationPath);
                String ext = org.apache.commons.io.FilenameUtils.getExtension(owner.activity.destinationPath);
                if (ext.equals("mp3")) {
                    owner.activity.fromSavedDraft = true;
                    owner.activity.thumbnail.setImageResource(R.drawable.bg_default_album_art);
                    owner.activity.setVideoDetails(owner.activity.destinationPath, filename);
                } else {
                    owner.activity.thumbnail.setImageBitmap(ProgressBarActivity.extractThumbnail(owner.activity.destinationPath));
                    owner.activity.showVideoDetailsWithSize(owner.activity.destinationPath, filename);
                    File file = new File(owner.activity.destinationPath);
                    // The scan broadcast makes the new video visible to other apps through
                    // MediaStore.
                    Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    owner.activity.sendBroadcast(i);
                }
            } catch (Exception e) {
                // A failure while filling in the details is only printed; the card stays visible.
                e.printStackTrace();

            }
        } else if (owner.activity.resultCode == -1) {
            // Failure sets isEditable, and the card keeps only the message, with delete, share,
            // information and cancel hidden.
            owner.activity.isEditable=true;
            owner.activity.detail.setText("Video processing failed. Please try again.");
            owner.activity.cardView.setVisibility(View.VISIBLE);
            owner.activity.cancel.setVisibility(View.GONE);
            owner.activity.delete.setVisibility(View.GONE);
            owner.activity.share.setVisibility(View.GONE);
            owner.activity.information.setVisibility(View.GONE);
            Intent service=new Intent(owner.activity, FfmpegService.class);
            owner.activity.stopService(service);
            Toast.makeText(owner.activity, "Video processing failed", Toast.LENGTH_LONG).show();

        }
    }
}
