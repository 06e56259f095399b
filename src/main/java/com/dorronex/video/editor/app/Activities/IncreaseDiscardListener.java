package com.dorronex.video.editor.app.Activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Discard button: pauses the music, then asks the user to confirm discarding the chosen song.
 */
class IncreaseDiscardListener implements View.OnClickListener {

    final IncreaseAudioActivity activity;

    IncreaseDiscardListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The music is paused before the dialog; "No" resumes it in DiscardDialogCallback.
        activity.mediaPlayer.pause();
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);

        dialogBuilder.title("Discard");
        dialogBuilder.content("Do you want to discard the selected song ?");
        dialogBuilder.callback(new DiscardDialogCallback(this));
        dialogBuilder.positiveText("Yes");
        dialogBuilder.negativeText("No");

        dialogBuilder.show();
    }
}
