/*
 * Attaches ProgressBarActivity's ten view fields to the views with matching ids in the source
 * view, and later detaches them. The constructor fails as soon as a required view is missing or
 * has a different type, so the layout set in onCreate must contain all ten. unbind nulls the same
 * fields, so the activity's code that reads them afterwards sees null.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.dorronex.video.editor.app.R;

public class ProgressBarActivity_ViewBinding implements Unbinder {
    private ProgressBarActivity target;

    @UiThread
    public ProgressBarActivity_ViewBinding(ProgressBarActivity target, View source) {
        this.target = target;

        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTxt'", TextView.class);
        // The lookup checks the class, so the layout's progressbar view must be a
        // CircleProgressBar.
        target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'circularProgressBar'", CircleProgressBar.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.backProgress, "field 'imageViewBack'", ImageView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.pic_image, "field 'thumbnail'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.deleteProgressBar, "field 'delete'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
        target.information = Utils.findRequiredViewAsType(source, R.id.info, "field 'information'", ImageView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
        // cancel is bound as a TextView, unlike the image buttons around it, and its click
        // listener is attached to that text view.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancelProgress, "field 'cancel'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgressBarActivity target = this.target;
        // target is nulled on the first call, so a repeat unbind finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTxt = null;
        target.circularProgressBar = null;
        target.imageViewBack = null;
        target.thumbnail = null;
        target.delete = null;
        target.share = null;
        target.cardView = null;
        target.information = null;
        target.detail = null;
        target.cancel = null;
    }
}
