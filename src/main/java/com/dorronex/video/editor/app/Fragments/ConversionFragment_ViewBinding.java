package com.dorronex.video.editor.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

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

        target.backImg = Utils.b(source, R.id.backConversion, "field 'backImg'", ImageView.class);
        target.spin_conversion = Utils.b(source, R.id.spin_conversion, "field 'spin_conversion'", Spinner.class);
        target.btnSave = Utils.b(source, R.id.saveReverse, "field 'btnSave'", ImageView.class);
        target.simpleExoPlayerView = Utils.b(source, R.id.videoviewIncreaseAudio, "field 'simpleExoPlayerView'", PlayerView.class);
    }

}
