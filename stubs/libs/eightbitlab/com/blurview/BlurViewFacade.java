// Stand-in for the BlurView library (eightbitlab.com.blurview): the settings chain that
// BlurView.setupWith returns. The frame clear drawable is drawn behind the BlurView's content;
// the algorithm, radius and fixed-matrix flag are kept, since this stand-in does not blur.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix);
}
