// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: only the callback the
// activities override.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The library's AdListener also has callbacks such as onAdClosed.
     */
    public void onAdLoaded() {
    }
}
