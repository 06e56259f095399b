/*
 * ButterKnife binding for ConversionFragment. The constructor looks up four views by id and
 * assigns them to the fragment's fields, and unbind nulls those fields.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class ConversionFragment_ViewBinding implements Unbinder {
    private ConversionFragment target;

    @UiThread
    public ConversionFragment_ViewBinding(ConversionFragment target, View source) {
        this.target = target;

        target.backImg = Utils.findRequiredViewAsType(source, R.id.backConversion, "field 'backImg'", ImageView.class);
        target.spin_conversion = Utils.findRequiredViewAsType(source, R.id.spin_conversion, "field 'spin_conversion'", Spinner.class);
        // The save button is the view with id saveReverse, and the player view is the one with id
        // videoviewIncreaseAudio. A missing id or a wrong type makes the lookup throw.
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'btnSave'", ImageView.class);
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoviewIncreaseAudio, "field 'simpleExoPlayerView'", PlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversionFragment target = this.target;
        // Calling unbind twice throws, because the target reference was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.spin_conversion = null;
        target.btnSave = null;
        target.simpleExoPlayerView = null;
    }

}
