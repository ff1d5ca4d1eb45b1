// Stand-in for Google Mobile Ads (not served): told of ad revenue; the stand-in ads earn none.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
