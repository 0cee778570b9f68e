// Stand-in for the mobile-ads SDK's AdListener: no ad service is reached from this project.
package com.google.android.gms.ads;

/**
 * Ad events; each callback does nothing unless overridden.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
