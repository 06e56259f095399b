/*
 * Shows a Yes/No confirmation dialog when its view is clicked, asking whether the processed video
 * should be deleted. The dialog's button callback is a DeleteVideoListener built around this
 * listener, which reaches the owning ProgressBarActivity through progressActivity.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteProcessedClickListener implements View.OnClickListener {
   final ProgressBarActivity progressActivity;

   DeleteProcessedClickListener(ProgressBarActivity activity) {
      progressActivity = activity;
   }

   @Override
   public void onClick(View v) {
      MaterialDialog.Builder builder = new MaterialDialog.Builder(progressActivity);
      builder.title("Delete");
      builder.content("Do you want to delete the processed video?");
      builder.callback(new DeleteVideoListener(this));
      builder.positiveText("Yes");
      builder.negativeText("No");
      builder.show();

   }
}
