/*
 * Wires SpeedFragment's five views (blur background, save and back buttons, player view and speed
 * radio group) to layout ids on bind, and nulls them on unbind.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class SpeedFragment_ViewBinding implements Unbinder {
  private SpeedFragment target;

  /**
   * Each lookup throws when the id is missing from source or the view is not of the requested
   * type, and the message names the field that failed.
   */
  @UiThread
  public SpeedFragment_ViewBinding(SpeedFragment target, View source) {
    this.target = target;

    target.imageViewBackgroundBlurSpeed = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageViewBackgroundBlurSpeed, "field 'imageViewBackgroundBlurSpeed'", ImageView.class);
    target.save = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'save'", ImageView.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.backReverse, "field 'back'", ImageView.class);
    target.simpleExoPlayerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerSpeed, "field 'simpleExoPlayerView'", PlayerView.class);
    target.radioGroupSpeed = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radioSpeed, "field 'radioGroupSpeed'", RadioGroup.class);
  }

  /**
   * Works once: target is nulled first, so a repeated call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SpeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackgroundBlurSpeed = null;
    target.save = null;
    target.back = null;
    target.simpleExoPlayerView = null;
    target.radioGroupSpeed = null;
  }
}
