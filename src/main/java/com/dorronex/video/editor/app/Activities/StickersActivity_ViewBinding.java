package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.dorronex.video.editor.app.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binds layout views into the activity's package-private fields; each id must exist in the layout
 * with a compatible type.
 */
public class StickersActivity_ViewBinding implements Unbinder {
   private StickersActivity target;

   @UiThread
   public StickersActivity_ViewBinding(StickersActivity target, View source) {
      this.target = target;
      // The quoted field names appear only in error messages when a view is missing or of the
      // wrong type.
      target.imageViewBack = a_2.b(source, R.id.backStickers, "field 'imageViewBack'", ImageView.class);
      target.imageViewSave = a_2.b(source, R.id.saveStickers, "field 'imageViewSave'", ImageView.class);
      target.recyclerView = a_2.b(source, R.id.recyclerViewStickers, "field 'recyclerView'", RecyclerView.class);
      target.imageViewBlur = a_2.b(source, R.id.bgImgBlurStickers, "field 'imageViewBlur'", ImageView.class);
      target.stickerView = a_2.b(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
      target.tabLayout = a_2.b(source, R.id.tabLayout1, "field 'tabLayout'", TabLayout.class);
      // The player view must be bound before onCreate calls setupPlayer, because setPlayer is
      // called on it.
      target.simpleExoPlayerView = a_2.b(source, R.id.videoView, "field 'simpleExoPlayerView'", PlayerView.class);
   }
}
