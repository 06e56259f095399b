/*
 * ButterKnife binding for ConversionActivity. It writes the back image, format spinner, save image
 * and player view into the activity's fields using the ids saveReverse and videoviewIncreaseAudio
 * as given, and nulls them on unbind.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class ConversionActivity_ViewBinding implements Unbinder {
    private ConversionActivity target;

    @UiThread
    public ConversionActivity_ViewBinding(ConversionActivity target, View view) {
        this.target = target;
        // Required lookups fail with an exception naming the field if an id is missing or has the
        // wrong view type.
        target.backImg = Utils.findRequiredViewAsType(view, R.id.backConversion, "field 'backImg'", ImageView.class);
        target.spin_conversion = Utils.findRequiredViewAsType(view, R.id.spin_conversion, "field 'spin_conversion'", Spinner.class);
        target.btnSave = Utils.findRequiredViewAsType(view, R.id.saveReverse, "field 'btnSave'", ImageView.class);
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(view, R.id.videoviewIncreaseAudio, "field 'simpleExoPlayerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
        ConversionActivity target = this.target;
        // The target is nulled on the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.spin_conversion = null;
        target.btnSave = null;
        target.simpleExoPlayerView = null;
    }

}
