package com.dorronex.video.editor.app.Activities;

/**
 * Callback for the discard dialog: "No" resumes the music, and "Yes" stops everything and closes
 * the screen.
 */
class DiscardDialogCallback extends c.a.a.l.b_2 {

    final IncreaseDiscardListener owner;

    DiscardDialogCallback(IncreaseDiscardListener owner) {
        this.owner = owner;
    }

    @Override
    public void b(c.a.a.l dialog) {
        super.b(dialog);
        // Restarts the music that the discard button stopped before the dialog was shown.
        owner.activity.mediaPlayer.start();
    }

    @Override
    public void d(c.a.a.l dialog) {
        super.d(dialog);
        owner.activity.player.b(false);

        // Release happens only when the player is still playing; otherwise the player is left
        // unreleased.
        if (owner.activity.mediaPlayer.isPlaying()) {
            owner.activity.mediaPlayer.stop();
            owner.activity.mediaPlayer.release();
        }

        owner.activity.finish();
    }

}
