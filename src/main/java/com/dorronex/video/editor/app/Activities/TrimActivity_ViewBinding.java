package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class TrimActivity_ViewBinding implements Unbinder {
   private TrimActivity target;

   @UiThread
   public TrimActivity_ViewBinding(TrimActivity target, View source) {
      this.target = target;
      target.rangeSeekBar = a_2.b(source, R.id.seekbar, "field 'rangeSeekBar'", RangeSeekBar.class);
      target.backgroundImgBlur = a_2.b(source, R.id.imageViewBackgroundBlur, "field 'backgroundImgBlur'", ImageView.class);
      target.tvright = a_2.b(source, R.id.tvright, "field 'tvright'", TextView.class);
      target.tvleft = a_2.b(source, R.id.tvvleft, "field 'tvleft'", TextView.class);
      target.back = a_2.b(source, R.id.backTrim, "field 'back'", ImageView.class);
      target.save = a_2.b(source, R.id.saveTrim, "field 'save'", ImageView.class);
      target.simpleExoPlayerView = a_2.b(source, R.id.simpleExoPlayerTrim, "field 'simpleExoPlayerView'", PlayerView.class);
   }
}
