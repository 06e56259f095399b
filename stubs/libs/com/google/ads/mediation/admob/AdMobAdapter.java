// Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter
// (com.google.ads.mediation.admob): the class only serves as the key under which
// AdRequest.Builder.addNetworkExtrasBundle files the AdMob extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
