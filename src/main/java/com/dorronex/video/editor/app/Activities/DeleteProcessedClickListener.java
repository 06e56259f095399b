package com.dorronex.video.editor.app.Activities;

import android.view.View;

class DeleteProcessedClickListener implements View.OnClickListener {
   final ProgressBarActivity progressActivity;

   DeleteProcessedClickListener(ProgressBarActivity activity) {
      progressActivity = activity;
   }

   @Override
   public void onClick(View v) {
      c.a.a.l.a_2 builder = new c.a.a.l.a_2(progressActivity);
      builder.d("Delete");
      builder.a("Do you want to delete the processed video?");
      // The callback holds this listener, so the delete action can reach progressActivity through
      // it.
      builder.a(new DeleteVideoListener(this));
      builder.c("Yes");
      builder.b("No");
      builder.c();

   }
}
