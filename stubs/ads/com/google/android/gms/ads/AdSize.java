// Stand-in for the ad service's AdSize (an ad service is not rebuilt): only the banner size the app uses.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
