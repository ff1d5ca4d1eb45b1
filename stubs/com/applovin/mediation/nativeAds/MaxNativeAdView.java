// Stand-in for AppLovin MAX (not served): a native ad view inflated from its binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final Button callToActionButton;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        callToActionButton = findViewById(binder.callToActionButtonId);
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }

    /** A click on the ad's assets; the stand-in ad has nowhere to open. */
    public static void b(MaxNativeAd ad, View view) {
    }
}
