/*
 * Text view that uses the light Roboto font from the app's assets as its typeface. Each of its
 * three constructors builds the superclass first and then applies the font, so views inflated from
 * XML and views created in code look the same.
 */
package com.dorronex.video.editor.app.Customs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextLightTextView extends AppCompatTextView {

    public CustomTextLightTextView(final Context context) {
        super(context);
        applyLightFont(context);
    }

    private void applyLightFont(Context context) {
        // Each view instance loads its own Typeface from the asset file.
        final Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light_0.ttf");
        setTypeface(tf);
    }

    public CustomTextLightTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyLightFont(context);
    }

    public CustomTextLightTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyLightFont(context);
    }
}
