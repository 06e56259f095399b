/*
 * Checks that CustomBoldTextView and CustomTextLightTextView load their Roboto asset fonts from
 * either constructor, and that DpConverter scales by screen density rather than by physical dpi.
 */
package com.dorronex.video.editor.app.Customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import app.display.density.DpConverter;

import static org.junit.Assert.assertEquals;

/** The two custom text views' fonts, and the dp conversion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TextViewsTest {

    /** The asset the view's typeface was loaded from. */
    static String fontOf(TextView view) {
        // Under the LEGACY graphics mode, ShadowTypeface keeps a description of how the typeface
        // was made, and its family name is the asset path passed in, which is why the tests
        // compare it with "fonts/...ttf".
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void eachTextViewHasItsAssetFontBuiltFromCodeOrFromAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        // Any non-empty attribute set will do here; the text attribute only makes each
        // two-argument constructor run with real attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Title").build();
        assertEquals("fonts/Roboto-Bold_0.ttf", fontOf(new CustomBoldTextView(context)));
        assertEquals("fonts/Roboto-Bold_0.ttf", fontOf(new CustomBoldTextView(context, attrs)));
        assertEquals("fonts/Roboto-Light_0.ttf", fontOf(new CustomTextLightTextView(context)));
        assertEquals("fonts/Roboto-Light_0.ttf", fontOf(new CustomTextLightTextView(context, attrs)));
    }

    @Test
    public void dpToPxAtDensity2IsTwiceTheDpWhateverThePhysicalDpi() {
        Context context = RuntimeEnvironment.getApplication();
        // Density and xdpi are set to disagree: scaling 10 dp by density gives 10 × 2 = 20 px,
        // while scaling by xdpi / 160 would give 10 × 1 = 10, so only density scaling passes.
        context.getResources().getDisplayMetrics().density = 2;
        context.getResources().getDisplayMetrics().xdpi = 160;
        assertEquals(20, DpConverter.dpToPx(context, 10));
    }
}
