package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

/**
 * Assigns each bound view to its fragment field by id; Utils.b receives the field name together
 * with the expected view type.
 */
public class AddMusicFragment_ViewBinding implements Unbinder {
    private AddMusicFragment target;

    @UiThread
    public AddMusicFragment_ViewBinding(AddMusicFragment target, View source) {
        this.target = target;

        target.back = Utils.b(source, R.id.backBgMusic, "field 'back'", ImageView.class);
        target.addmusic = Utils.b(source, R.id.addmusic, "field 'addmusic'", ImageView.class);
        target.imageViewBackgroundBlur = Utils.b(source, R.id.imageViewBackgroundBlurBgMusic, "field 'imageViewBackgroundBlur'", ImageView.class);
        target.simpleExoPlayerView = Utils.b(source, R.id.simpleExoPlayerBgMusic, "field 'simpleExoPlayerView'", PlayerView.class);
    }

}
