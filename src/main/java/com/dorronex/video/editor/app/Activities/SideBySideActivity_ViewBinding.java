/*
 * Connects SideBySideActivity's five view fields to its inflated layout and clears them again,
 * following the ButterKnife Unbinder pattern. The constructor looks up and casts each required
 * view, and unbind nulls every field.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronex.video.editor.app.R;

public class SideBySideActivity_ViewBinding implements Unbinder {
  private SideBySideActivity activity;

  @UiThread
  public SideBySideActivity_ViewBinding(SideBySideActivity activity, View source) {
    this.activity = activity;
    // saveReverse and backReverse are the same ids the reverse screen's binding looks up, so this
    // layout must define them as well.
    activity.save = Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'save'", ImageView.class);
    activity.back = Utils.findRequiredViewAsType(source, R.id.backReverse, "field 'back'", ImageView.class);
    activity.bgblur = Utils.findRequiredViewAsType(source, R.id.bgBlurSideBySide, "field 'bgblur'", ImageView.class);
    activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerview'", RecyclerView.class);
    activity.addvideo = Utils.findRequiredViewAsType(source, R.id.addvideo, "field 'addvideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SideBySideActivity activity = this.activity;
    // The reference is cleared first, so calling unbind again throws IllegalStateException.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.save = null;
    activity.back = null;
    activity.bgblur = null;
    activity.recyclerview = null;
    activity.addvideo = null;
  }
}
