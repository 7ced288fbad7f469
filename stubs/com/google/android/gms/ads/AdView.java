// Stand-in for the AdMob SDK, which is not rebuilt here: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner, inflated from a layout, that stays empty, so it takes no room. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fetches nothing. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Holds nothing to release. */
    public void destroy() {
    }
}
