package com.dorronex.video.editor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Process-wide holder of the blurred backdrop bitmap that the editing screens show behind their
 * content. getBitmap returns null while nothing is held.
 */
public class AdManager {

    /**
     * Created lazily on the first getInstance and kept for the life of the process.
     */
    private static AdManager instance;

    private Bitmap bitmap;

    private AdManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Called once from the picker screen at start: begins with no backdrop held.
     */
    public static void initialize(Context context) {
        // Works on the same shared instance as getInstance().
        getInstance().initialize();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * init, initialize and clearCache all drop the held bitmap, so the next screen starts without
     * a stale backdrop.
     */
    public void init() {
        clearCache();
    }

    public void initialize() {
        clearCache();
    }

    public void clearCache() {
        bitmap = null;
    }
}
