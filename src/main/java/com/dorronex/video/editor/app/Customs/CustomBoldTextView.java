/*
 * Text view that uses the bold Roboto font from the app's assets as its typeface. Each of its
 * three constructors builds the superclass first and then applies the font, so views inflated from
 * XML and views created in code look the same.
 */
package com.dorronex.video.editor.app.Customs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomBoldTextView extends AppCompatTextView {

    public CustomBoldTextView(final Context context) {
        super(context);
        applyBoldFont(context);
    }

    private void applyBoldFont(Context context) {
        // Each view instance loads its own Typeface from the asset file.
        final Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Bold_0.ttf");
        setTypeface(tf);
    }

    public CustomBoldTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyBoldFont(context);
    }

    public CustomBoldTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyBoldFont(context);
    }
}
