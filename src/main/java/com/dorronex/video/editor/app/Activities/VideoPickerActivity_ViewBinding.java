/*
 * Connects VideoPickerActivity's view fields to views in its layout and disconnects them again.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * field; unbind drops the activity reference and sets each of those fields to null.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.smarteist.autoimageslider.SliderView;
import com.dorronex.video.editor.app.R;

import eightbitlab.com.blurview.BlurView;

public class VideoPickerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private VideoPickerActivity target;

  @UiThread
  public VideoPickerActivity_ViewBinding(VideoPickerActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarVideoPicker, "field 'progressBar'", ProgressBar.class);
    target.captureNewVideo = Utils.findRequiredViewAsType(source, R.id.captureNewVideo, "field 'captureNewVideo'", ImageView.class);
    target.imageViewBlurredImg = Utils.findRequiredViewAsType(source, R.id.imgViewBlurred, "field 'imageViewBlurredImg'", ImageView.class);
    // Two mappings have names that differ: imageView1 feeds recentImgView, and layout feeds
    // coordinatorLayout.
    target.recentImgView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'recentImgView'", ImageView.class);
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'sliderView'", SliderView.class);
    target.trimVideoCard = Utils.findRequiredViewAsType(source, R.id.trimvideo_card, "field 'trimVideoCard'", CardView.class);
    target.cropVideoCard = Utils.findRequiredViewAsType(source, R.id.cropvideo_card, "field 'cropVideoCard'", CardView.class);
    target.addAudioCard = Utils.findRequiredViewAsType(source, R.id.addaudio_card, "field 'addAudioCard'", CardView.class);
    target.speedCard = Utils.findRequiredViewAsType(source, R.id.speed_card, "field 'speedCard'", CardView.class);
    target.stickersCard = Utils.findRequiredViewAsType(source, R.id.stickers_card, "field 'stickersCard'", CardView.class);
    target.convertCard = Utils.findRequiredViewAsType(source, R.id.convert_card, "field 'convertCard'", CardView.class);
    target.galleryCard = Utils.findRequiredViewAsType(source, R.id.gallery_card, "field 'galleryCard'", CardView.class);
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'simpleExoPlayerView'", PlayerView.class);
    target.addVideoCard = Utils.findRequiredViewAsType(source, R.id.addvideo_card, "field 'addVideoCard'", CardView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.linearLayoutPickGallery = Utils.findRequiredViewAsType(source, R.id.linearLayoutPickVideo, "field 'linearLayoutPickGallery'", LinearLayout.class);
    target.linearLayoutCaptureCamera = Utils.findRequiredViewAsType(source, R.id.linearLayoutTakeVideo, "field 'linearLayoutCaptureCamera'", LinearLayout.class);
    target.linearLayoutRecent = Utils.findRequiredViewAsType(source, R.id.linearLayoutRecentVideo, "field 'linearLayoutRecent'", LinearLayout.class);
    target.linearLayoutCardViewItems = Utils.findRequiredViewAsType(source, R.id.cardViewItemsLayout, "field 'linearLayoutCardViewItems'", LinearLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", BlurView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above throws on any repeated call.
    this.target = null;

    // Once unbound, the activity's view fields read as null, so any later code that touches them
    // gets null.
    target.progressBar = null;
    target.captureNewVideo = null;
    target.imageViewBlurredImg = null;
    target.recentImgView = null;
    target.sliderView = null;
    target.trimVideoCard = null;
    target.cropVideoCard = null;
    target.addAudioCard = null;
    target.speedCard = null;
    target.stickersCard = null;
    target.convertCard = null;
    target.galleryCard = null;
    target.simpleExoPlayerView = null;
    target.addVideoCard = null;
    target.coordinatorLayout = null;
    target.linearLayoutPickGallery = null;
    target.linearLayoutCaptureCamera = null;
    target.linearLayoutRecent = null;
    target.linearLayoutCardViewItems = null;
    target.blurView = null;
  }
}
