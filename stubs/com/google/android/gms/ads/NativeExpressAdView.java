// Stand-in for the ad service's SDK, which no registry here serves: an empty view that layouts can
// hold; a load has no ad to draw.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the real view fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
