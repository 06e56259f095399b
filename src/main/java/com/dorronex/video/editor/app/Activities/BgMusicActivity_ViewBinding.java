/*
 * Generated-style ButterKnife binding for BgMusicActivity. It looks up four views by id and writes
 * them into the activity's package-visible fields, and unbind clears them again.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class BgMusicActivity_ViewBinding implements Unbinder {
    private BgMusicActivity target;

    @UiThread
    public BgMusicActivity_ViewBinding(BgMusicActivity target, View view) {
        this.target = target;
        // Required lookup: ButterKnife fails with an exception naming the field if the id is
        // absent or the view has another type.
        target.back = Utils.findRequiredViewAsType(view, R.id.backBgMusic, "field 'back'", ImageView.class);
        target.addmusic = Utils.findRequiredViewAsType(view, R.id.addmusic, "field 'addmusic'", ImageView.class);
        target.imageViewBackgroundBlur = Utils.findRequiredViewAsType(view, R.id.imageViewBackgroundBlurBgMusic, "field 'imageViewBackgroundBlur'", ImageView.class);
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(view, R.id.simpleExoPlayerBgMusic, "field 'simpleExoPlayerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
        BgMusicActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.addmusic = null;
        target.imageViewBackgroundBlur = null;
        target.simpleExoPlayerView = null;
    }

}
