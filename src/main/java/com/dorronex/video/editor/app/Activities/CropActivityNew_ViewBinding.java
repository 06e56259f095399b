/*
 * Binds the crop screen's views into the fields of a CropActivityNew and clears them again,
 * following the ButterKnife Unbinder pattern. The constructor looks up each view by id inside the
 * given source view and writes it into the matching field on the target. unbind drops its target
 * reference first and then nulls each field, so a second call fails. The constructor must run
 * before the activity touches these fields, and unbind belongs after the views are no longer
 * needed.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Utils.CropUtils.CropVideoView;
import com.dorronex.video.editor.app.Utils.CropUtils.VideoSliceSeekBarH;

public class CropActivityNew_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private CropActivityNew target;

  @UiThread
  public CropActivityNew_ViewBinding(CropActivityNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class; the quoted field text names the failing field in that
    // message.
    target.mCropVideoView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerTrim, "field 'mCropVideoView'", CropVideoView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'mIvPlay'", ImageView.class);
    target.backTrim = Utils.findRequiredViewAsType(source, R.id.backTrim, "field 'backTrim'", ImageView.class);
    target.imgCropBlur = Utils.findRequiredViewAsType(source, R.id.imgCropBlur, "field 'imgCropBlur'", ImageView.class);
    target.mIvDone = Utils.findRequiredViewAsType(source, R.id.saveTrim, "field 'mIvDone'", ImageView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'mTvProgress'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tvRightDuration, "field 'mTvDuration'", TextView.class);
    // The seek bar comes from the tvLeftDuration id, so the layout must put a VideoSliceSeekBarH
    // under that id for the cast check to pass.
    target.mTmbProgress = Utils.findRequiredViewAsType(source, R.id.tvLeftDuration, "field 'mTmbProgress'", VideoSliceSeekBarH.class);
    // The aspect menu is looked up as a plain View, so any view type under aspectMenu is accepted.
    target.mAspectMenu = Utils.findRequiredView(source, R.id.aspectMenu, "field 'mAspectMenu'");
    target.mTvAspectCustom = Utils.findRequiredViewAsType(source, R.id.tvAspectCustom, "field 'mTvAspectCustom'", ImageView.class);
    target.mTvAspectSquare = Utils.findRequiredViewAsType(source, R.id.tvAspectSquare, "field 'mTvAspectSquare'", ImageView.class);
    target.mTvAspectPortrait = Utils.findRequiredViewAsType(source, R.id.tvAspectPortrait, "field 'mTvAspectPortrait'", ImageView.class);
    target.mTvAspectLandscape = Utils.findRequiredViewAsType(source, R.id.tvAspectLandscape, "field 'mTvAspectLandscape'", ImageView.class);
    target.mTvAspect4by3 = Utils.findRequiredViewAsType(source, R.id.tvAspect4by3, "field 'mTvAspect4by3'", ImageView.class);
    target.mTvAspect16by9 = Utils.findRequiredViewAsType(source, R.id.tvAspect16by9, "field 'mTvAspect16by9'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields makes any later unbind hit the check above
    // instead of clearing twice.
    this.target = null;

    target.mCropVideoView = null;
    target.mIvPlay = null;
    target.backTrim = null;
    target.imgCropBlur = null;
    target.mIvDone = null;
    target.mTvProgress = null;
    target.mTvDuration = null;
    target.mTmbProgress = null;
    target.mAspectMenu = null;
    target.mTvAspectCustom = null;
    target.mTvAspectSquare = null;
    target.mTvAspectPortrait = null;
    target.mTvAspectLandscape = null;
    target.mTvAspect4by3 = null;
    target.mTvAspect16by9 = null;
  }
}
