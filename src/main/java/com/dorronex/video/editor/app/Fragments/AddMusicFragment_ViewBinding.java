/*
 * ButterKnife binding for AddMusicFragment. The constructor writes four views from the inflated
 * layout into the fragment's fields, and unbind sets those fields back to null.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

/**
 * Assigns each bound view to its fragment field by id; Utils.findRequiredViewAsType receives the field name together
 * with the expected view type.
 */
public class AddMusicFragment_ViewBinding implements Unbinder {
    private AddMusicFragment target;

    @UiThread
    public AddMusicFragment_ViewBinding(AddMusicFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.backBgMusic, "field 'back'", ImageView.class);
        target.addmusic = Utils.findRequiredViewAsType(source, R.id.addmusic, "field 'addmusic'", ImageView.class);
        target.imageViewBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.imageViewBackgroundBlurBgMusic, "field 'imageViewBackgroundBlur'", ImageView.class);
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerBgMusic, "field 'simpleExoPlayerView'", PlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMusicFragment target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the fragment.
        this.target = null;

        target.back = null;
        target.addmusic = null;
        target.imageViewBackgroundBlur = null;
        target.simpleExoPlayerView = null;
    }

}
