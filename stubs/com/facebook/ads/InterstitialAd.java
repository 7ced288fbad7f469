// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is reached.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad that never loads, so its listener is never called. */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void show() {
    }
}
