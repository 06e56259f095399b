package com.dorronex.video.editor.common.utils;

import android.content.Context;
import android.os.Bundle;

public class AdExtras {

    /**
     * Network extras handed to AdMobAdapter with each ad request: "npa" = "1" asks for
     * non-personalized ads.
     */
    public static Bundle build(Context context) {
        // A new Bundle each call, so a caller can add keys without affecting other requests.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
