// Stand-in for the BlurView library (eightbitlab.com.blurview): the RenderScript blur algorithm.
// The stand-in BlurView shows its content unblurred, so this only names the algorithm chosen.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    final Context context;

    public RenderScriptBlur(Context context) {
        this.context = context;
    }
}
