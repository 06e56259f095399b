package com.dorronex.video.editor.app.Activities;

import android.view.View;

/**
 * Discard button: stops the music, then asks the user to confirm discarding the chosen song.
 */
class IncreaseDiscardListener implements View.OnClickListener {

    final IncreaseAudioActivity activity;

    IncreaseDiscardListener(IncreaseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The music is stopped before the dialog; "No" resumes it in DiscardDialogCallback.
        activity.mediaPlayer.stop();
        c.a.a.l.a_2 dialogBuilder = new c.a.a.l.a_2(activity);

        dialogBuilder.d("Discard");
        dialogBuilder.a("Do you want to discard the selected song ?");
        dialogBuilder.a(new DiscardDialogCallback(this));
        dialogBuilder.c("Yes");
        dialogBuilder.b("No");

        dialogBuilder.c();
    }
}
