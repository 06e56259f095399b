/*
 * Wires the merge layout's views into MergFragmentFull's fields when ButterKnife.bind runs, and
 * clears them again on unbind.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorronex.video.editor.app.R;

public class MergFragmentFull_ViewBinding implements Unbinder {
  private MergFragmentFull target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the
   * layout must contain all five ids.
   */
  @UiThread
  public MergFragmentFull_ViewBinding(MergFragmentFull target, View source) {
    this.target = target;

    target.save = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'save'", ImageView.class);
    target.imageViewBlur = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bgBlurMerge, "field 'imageViewBlur'", ImageView.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dynamic_grid, "field 'recyclerView'", RecyclerView.class);
    target.addvideo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pick, "field 'addvideo'", ImageView.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.backReverse, "field 'back'", ImageView.class);
  }

  /**
   * Nulls the target's five view fields. A second call throws IllegalStateException because target
   * was cleared by the first.
   */
  @Override
  public void unbind() {
    MergFragmentFull target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.imageViewBlur = null;
    target.recyclerView = null;
    target.addvideo = null;
    target.back = null;
  }
}
