package com.dorronex.video.editor.app.Activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callback for the discard dialog: "No" resumes the music, and "Yes" stops everything and closes
 * the screen.
 */
class DiscardDialogCallback extends MaterialDialog.ButtonCallback {

    final IncreaseDiscardListener owner;

    DiscardDialogCallback(IncreaseDiscardListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // Restarts the music that the discard button paused before the dialog was shown.
        owner.activity.mediaPlayer.start();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        owner.activity.player.setPlayWhenReady(false);

        // Release happens here only when the player is still playing; otherwise onDestroy
        // releases it.
        if (owner.activity.mediaPlayer.isPlaying()) {
            owner.activity.mediaPlayer.stop();
            owner.activity.mediaPlayer.release();
        }

        owner.activity.finish();
    }

}
