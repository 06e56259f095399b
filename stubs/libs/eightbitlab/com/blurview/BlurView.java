// Stand-in for the BlurView library (eightbitlab.com.blurview): a FrameLayout that in the library
// blurs what lies behind it. Here nothing is blurred: it draws the frame clear drawable given to
// setupWith(...)'s chain behind its own content and shows that content as it is; the blur
// settings of the chain have nothing to set.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    Drawable frameClearDrawable;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores rootView; the library captures that view's drawing as the content to blur.
     */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        return this;
    }

    @Override
    public BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frameClearDrawable != null) {
            // The drawable keeps the bounds its owner gave it (the window background spans the
            // window), so the part behind this view is drawn by shifting to window coordinates.
            int[] location = new int[2];
            getLocationInWindow(location);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.translate(-location[0], -location[1]);
            frameClearDrawable.draw(canvas);
            canvas.restore();
        }
        super.draw(canvas);
    }
}
