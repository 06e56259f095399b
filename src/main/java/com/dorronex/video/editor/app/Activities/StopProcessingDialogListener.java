/*
 * Handles the answer to the stop-processing dialog. "No" does nothing beyond the base callback.
 * "Yes" stops FfmpegService, deletes the output at destinationPath when one is set, closes the
 * progress screen and returns to VideoPickerActivity.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorronex.video.editor.app.Services.FfmpegService;

import java.io.File;

class StopProcessingDialogListener extends MaterialDialog.ButtonCallback {
   final StopProcessingClickListener owner;

   StopProcessingDialogListener(StopProcessingClickListener clickListener) {
      owner = clickListener;
   }

   @Override
   public void onNegative(MaterialDialog dialog) {
      super.onNegative(dialog);
   }

   @Override
   public void onPositive(MaterialDialog dialog) {
      super.onPositive(dialog);
      Intent serviceIntent = new Intent(owner.progressActivity, FfmpegService.class);
      owner.progressActivity.stopService(serviceIntent);
      // With no destination path nothing is deleted. The result of delete is not checked.
      if (owner.progressActivity.destinationPath != null) {
         File file = new File(owner.progressActivity.destinationPath);
         file.delete();
      }
      owner.progressActivity.finish();
      Intent myIntent = new Intent(owner.progressActivity, VideoPickerActivity.class);
      // CLEAR_TOP brings an existing VideoPickerActivity forward and removes the screens above it.
      // The picker also receives the extra "status" set to "clear".
      myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      myIntent.putExtra("status", "clear");
      owner.progressActivity.startActivity(myIntent);

   }
}
