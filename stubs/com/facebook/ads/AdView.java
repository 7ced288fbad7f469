// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is reached.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner that stays empty, so it takes no room. */
public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Fetches nothing. */
    public void loadAd() {
    }

    /** Holds nothing to release. */
    public void destroy() {
    }
}
