// Stand-in for the ad service's SDK, which no registry here serves: called members only.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
