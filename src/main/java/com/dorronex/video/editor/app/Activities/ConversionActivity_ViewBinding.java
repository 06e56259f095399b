package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

/**
 * Binds ConversionActivity's fields by view id; btnSave uses the id saveReverse and the player
 * view uses videoviewIncreaseAudio, so those ids must exist in activity_convertion.
 */
public class ConversionActivity_ViewBinding implements Unbinder {
    private ConversionActivity target;

    @UiThread
    public ConversionActivity_ViewBinding(ConversionActivity target, View view) {
        this.target = target;
        target.backImg = a_2.b(view, R.id.backConversion, "field 'backImg'", ImageView.class);
        target.spin_conversion = a_2.b(view, R.id.spin_conversion, "field 'spin_conversion'", Spinner.class);
        target.btnSave = a_2.b(view, R.id.saveReverse, "field 'btnSave'", ImageView.class);
        target.simpleExoPlayerView = a_2.b(view, R.id.videoviewIncreaseAudio, "field 'simpleExoPlayerView'", PlayerView.class);
    }

}
