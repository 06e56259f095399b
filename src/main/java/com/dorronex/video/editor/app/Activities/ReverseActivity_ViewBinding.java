/*
 * Connects ReverseActivity's view fields to its inflated layout and clears them again later,
 * following the ButterKnife Unbinder pattern. The constructor fills each of the five view fields
 * from the source view, and unbind sets them back to null.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class ReverseActivity_ViewBinding implements Unbinder {
  private ReverseActivity activity;

  @UiThread
  public ReverseActivity_ViewBinding(ReverseActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType looks up the id and casts the view to the given class, failing with
    // the quoted field name in its message when the view is absent or of another type.
    activity.save = Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'save'", ImageView.class);
    activity.back = Utils.findRequiredViewAsType(source, R.id.backReverse, "field 'back'", ImageView.class);
    activity.backgroundImgBlur = Utils.findRequiredViewAsType(source, R.id.imageViewBackgroundBlurReverse, "field 'backgroundImgBlur'", ImageView.class);
    activity.checkBoxAudio = Utils.findRequiredViewAsType(source, R.id.checkBoxAudioCheck, "field 'checkBoxAudio'", AppCompatCheckBox.class);
    activity.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerReverse, "field 'simpleExoPlayerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    ReverseActivity activity = this.activity;
    // The reference is cleared before the fields are, so a second call to unbind throws instead of
    // running twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.save = null;
    activity.back = null;
    activity.backgroundImgBlur = null;
    activity.checkBoxAudio = null;
    activity.simpleExoPlayerView = null;
  }
}
