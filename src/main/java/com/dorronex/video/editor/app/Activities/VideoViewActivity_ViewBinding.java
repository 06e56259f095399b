/*
 * Binds VideoViewActivity's only player view to the videoviewActivity id and clears it again on
 * unbind; the lookup throws if the id is missing or has another type, and a second unbind throws
 * because the target is already null.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  @UiThread
  public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
    this.target = target;

    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoviewActivity, "field 'simpleExoPlayerView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleExoPlayerView = null;
  }
}
