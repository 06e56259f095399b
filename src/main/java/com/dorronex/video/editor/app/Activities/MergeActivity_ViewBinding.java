/*
 * Connects MergeActivity's five view fields to views in its layout and later clears them. When
 * ButterKnife.bind runs in onCreate, this constructor looks up each view by id in the source view
 * and fails if one is missing or has a different type. unbind nulls the same five fields.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorronex.video.editor.app.R;

public class MergeActivity_ViewBinding implements Unbinder {
    private MergeActivity target;

    @UiThread
    public MergeActivity_ViewBinding(MergeActivity target, View source) {
        this.target = target;

        target.save = Utils.findRequiredViewAsType(source, R.id.saveReverse, "field 'save'", ImageView.class);
        target.imageViewBlur = Utils.findRequiredViewAsType(source, R.id.bgBlurMerge, "field 'imageViewBlur'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_grid, "field 'recyclerView'", RecyclerView.class);
        target.addvideo = Utils.findRequiredViewAsType(source, R.id.pick, "field 'addvideo'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.backReverse, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        MergeActivity target = this.target;
        // target is nulled on the first call, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.save = null;
        target.imageViewBlur = null;
        target.recyclerView = null;
        target.addvideo = null;
        target.back = null;
    }
}
