/*
 * Wires MergeSideBySideFragment's five view fields to ids in the side-by-side layout on bind, and
 * releases them on unbind.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorronex.video.editor.app.R;

public class MergeSideBySideFragment_ViewBinding implements Unbinder {
  private MergeSideBySideFragment target;

  /**
   * Each lookup throws when the id is absent or the view has another type. save and back use the
   * same saveReverse and backReverse ids as the full-merge binding.
   */
  @UiThread
  public MergeSideBySideFragment_ViewBinding(MergeSideBySideFragment target, View source) {
    this.target = target;

    target.save = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'save'", ImageView.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.backReverse, "field 'back'", ImageView.class);
    target.bgblur = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bgBlurSideBySide, "field 'bgblur'", ImageView.class);
    target.recyclerview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerview'", RecyclerView.class);
    target.addvideo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.addvideo, "field 'addvideo'", ImageView.class);
  }

  /**
   * Clears the target's view fields once. Calling it again throws IllegalStateException, since
   * target is nulled on the first call.
   */
  @Override
  public void unbind() {
    MergeSideBySideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.back = null;
    target.bgblur = null;
    target.recyclerview = null;
    target.addvideo = null;
  }
}
