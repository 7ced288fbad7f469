// Stand-in for the AdMob SDK, which is not rebuilt here: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner, inflated from a layout, that stays empty. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fetches nothing. */
    public void loadAd(AdRequest adRequest) {
    }
}
