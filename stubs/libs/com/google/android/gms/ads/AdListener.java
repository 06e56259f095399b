// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the callbacks of an ad.
// Subclasses override the events they act on; by default an event calls for nothing further.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when the user closes a shown ad; nothing is due by default. */
    public void onAdClosed() {
    }
}
