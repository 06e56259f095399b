/*
 * Connects SpeedActivity's view fields, including the player view and the speed radio group, to
 * its inflated layout and clears them again, following the ButterKnife Unbinder pattern. The
 * constructor looks up each required view by id and casts it to the field's type. unbind nulls all
 * five fields.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class SpeedActivity_ViewBinding implements Unbinder {
  private SpeedActivity activity;

  @UiThread
  public SpeedActivity_ViewBinding(SpeedActivity activity, View source) {
    this.activity = activity;
    activity.imageViewBackgroundBlurSpeed = Utils.findRequiredViewAsType(source, R.id.imageViewBackgroundBlurSpeed, "field 'imageViewBackgroundBlurSpeed'", ImageView.class);
    // The save and back ids are shared with the reverse screen's layout, so this layout must
    // define saveReverse and backReverse too.
    activity.save = Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'save'", ImageView.class);
    activity.back = Utils.findRequiredViewAsType(source, R.id.backReverse, "field 'back'", ImageView.class);
    activity.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerSpeed, "field 'simpleExoPlayerView'", PlayerView.class);
    activity.radioGroupSpeed = Utils.findRequiredViewAsType(source, R.id.radioSpeed, "field 'radioGroupSpeed'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SpeedActivity activity = this.activity;
    // The activity reference is cleared before the fields, so a second call to unbind throws
    // instead of running again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.imageViewBackgroundBlurSpeed = null;
    activity.save = null;
    activity.back = null;
    activity.simpleExoPlayerView = null;
    activity.radioGroupSpeed = null;
  }
}
