/*
 * View binding for TrimFragment. The constructor looks up each required view by id in the inflated
 * layout and assigns it to the matching fragment field. unbind nulls those fields and the stored
 * target, so the fragment no longer refers to the views.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class TrimFragment_ViewBinding implements Unbinder {
    private TrimFragment target;

    @UiThread
    public TrimFragment_ViewBinding(TrimFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted string names the field in that error.
        target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'rangeSeekBar'", RangeSeekBar.class);
        target.backgroundImgBlur = Utils.findRequiredViewAsType(source, R.id.imageViewBackgroundBlur, "field 'backgroundImgBlur'", ImageView.class);
        target.tvright = Utils.findRequiredViewAsType(source, R.id.tvright, "field 'tvright'", TextView.class);
        // The layout id tvvleft feeds the tvleft field.
        target.tvleft = Utils.findRequiredViewAsType(source, R.id.tvvleft, "field 'tvleft'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.backTrim, "field 'back'", ImageView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.saveTrim, "field 'save'", ImageView.class);
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerTrim, "field 'simpleExoPlayerView'", PlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrimFragment target = this.target;
        // unbind may run only once, and a second call throws here because target has already been
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeated call fails at the check above.
        this.target = null;

        target.rangeSeekBar = null;
        target.backgroundImgBlur = null;
        target.tvright = null;
        target.tvleft = null;
        target.back = null;
        target.save = null;
        target.simpleExoPlayerView = null;
    }
}
