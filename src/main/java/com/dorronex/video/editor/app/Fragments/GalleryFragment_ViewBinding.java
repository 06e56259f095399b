/*
 * Fills GalleryFragment's ad view, grid and back button from the inflated layout, each one
 * required and cast to its field type, and nulls all three in unbind.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dorronex.video.editor.app.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adViewGallery, "field 'adView'", AdView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.backGallery, "field 'imageViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind throws here, because the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.recyclerView = null;
    target.imageViewBack = null;
  }
}
