// Stand-in for the ad service's AdListener (an ad service is not rebuilt): callbacks that do nothing.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
