/*
 * Copies views from the inflated stickers layout into the activity's fields, and clears them again
 * on unbind. The constructor runs on the UI thread when ButterKnife.bind is called. It looks up
 * each field by resource id, and findRequiredViewAsType throws an exception naming the field when
 * the view is absent or of another type.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.dorronex.video.editor.app.R;
import com.xiaopo.flying.sticker.StickerView;

public class StickersActivity_ViewBinding implements Unbinder {
   private StickersActivity target;

   @UiThread
   public StickersActivity_ViewBinding(StickersActivity target, View source) {
      this.target = target;
      target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.backStickers, "field 'imageViewBack'", ImageView.class);
      target.imageViewSave = Utils.findRequiredViewAsType(source, R.id.saveStickers, "field 'imageViewSave'", ImageView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewStickers, "field 'recyclerView'", RecyclerView.class);
      target.imageViewBlur = Utils.findRequiredViewAsType(source, R.id.bgImgBlurStickers, "field 'imageViewBlur'", ImageView.class);
      target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
      target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout'", TabLayout.class);
      target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'simpleExoPlayerView'", PlayerView.class);
   }

   @Override
   public void unbind() {
      StickersActivity target = this.target;
      // target doubles as the bound flag: it becomes null on the first unbind, so a second call
      // throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling the seven fields stops the activity from holding its views after unbinding.
      target.imageViewBack = null;
      target.imageViewSave = null;
      target.recyclerView = null;
      target.imageViewBlur = null;
      target.stickerView = null;
      target.tabLayout = null;
      target.simpleExoPlayerView = null;
   }
}
