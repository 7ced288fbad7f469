// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is reached.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays empty. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Fetches nothing. */
    public void loadAd() {
    }
}
