/* Stand-in for the ad service (stubs/): not the real SDK; only the members the app calls. */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
}
