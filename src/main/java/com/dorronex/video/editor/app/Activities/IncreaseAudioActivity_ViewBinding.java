/*
 * Fills IncreaseAudioActivity's view fields from its layout and clears them again, in the form
 * ButterKnife.bind looks up. The constructor finds each view by id and assigns it to the matching
 * package-private field. unbind nulls the same nine fields so the activity no longer holds the
 * views.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sdsmdg.harjot.crollerTest.Croller;
import com.dorronex.video.editor.app.R;

public class IncreaseAudioActivity_ViewBinding implements Unbinder {
    private IncreaseAudioActivity target;

    /**
     * Each lookup throws if the id is absent or the view has another type; the quoted field name
     * is used in that error message.
     */
    @UiThread
    public IncreaseAudioActivity_ViewBinding(IncreaseAudioActivity target, View source) {
        this.target = target;

        target.cancelmusic = Utils.findRequiredViewAsType(source, R.id.musiccancel, "field 'cancelmusic'", ImageView.class);
        target.musicname = Utils.findRequiredViewAsType(source, R.id.musicname, "field 'musicname'", TextView.class);
        target.musicPlayPause = Utils.findRequiredViewAsType(source, R.id.musicPlayPause, "field 'musicPlayPause'", ImageView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.saveIncrBg, "field 'save'", ImageView.class);
        target.backgroundImgIncrAudio = Utils.findRequiredViewAsType(source, R.id.backgroundImgIncrAudio, "field 'backgroundImgIncrAudio'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.backIncreaseAudio, "field 'back'", ImageView.class);
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoviewIncreaseAudio, "field 'simpleExoPlayerView'", PlayerView.class);
        target.croller = Utils.findRequiredViewAsType(source, R.id.croller, "field 'croller'", Croller.class);
        target.crollerVideo = Utils.findRequiredViewAsType(source, R.id.crollerVideo, "field 'crollerVideo'", Croller.class);
    }

    /**
     * Because target is cleared first, a second call fails with IllegalStateException instead of
     * running twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        IncreaseAudioActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cancelmusic = null;
        target.musicname = null;
        target.musicPlayPause = null;
        target.save = null;
        target.backgroundImgIncrAudio = null;
        target.back = null;
        target.simpleExoPlayerView = null;
        target.croller = null;
        target.crollerVideo = null;
    }
}
