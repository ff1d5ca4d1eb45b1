package com.valvobex.wallpaper.misc.ad;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adrender.AdRenderer;
import adlayout.AdLayoutConfig;
import app.binding.NativeAdBinding2;

/**
 * Renders a native ad into a container using the NativeAdBinding2 layout with a fixed "INSTALL"
 * button. It reports style type 0 and uses LoadRequestConverter as its loader spec. Its lifecycle
 * callbacks do nothing.
 */
public final class NativeAdInstallStyle implements AdRenderer {

    public static final NativeAdInstallStyle INSTANCE = new NativeAdInstallStyle();

    @Override
    public final AdLayoutConfig getLoaderSpec() {
        return LoadRequestConverter.INSTANCE;
    }

    @Override
    public final int getStyleType() {
        return 0;
    }

    @Override
    public final boolean renderNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        y_2.r(viewGroup, "viewGroup");
        y_2.r(nativeAd, "nativeAd");
        NativeAdBinding2 binding = NativeAdBinding2.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);

        NativeAdView nativeAdView = binding.rootView;
        y_2.q(nativeAdView, "getRoot(...)");

        TextView textView = binding.adHeadline;
        // Every asset view is registered on the NativeAdView before setNativeAd, because the
        // Mobile Ads SDK uses those registrations to link clicks and impressions to the ad.
        nativeAdView.setHeadlineView(textView);

        TextView bodyTextView = binding.adBody;
        nativeAdView.setBodyView(bodyTextView);

        Button button = binding.adCta;
        nativeAdView.setCallToActionView(button);

        ImageView imageView = binding.adIcon;
        nativeAdView.setIconView(imageView);

        textView.setText(nativeAd.getHeadline());

        // A missing body hides its view instead of leaving an empty text line.
        if (nativeAd.getBody() == null) {
            bodyTextView.setVisibility(View.GONE);
        } else {
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setText(nativeAd.getBody());
        }

        // The button is always shown with the fixed label, whatever call-to-action text the ad
        // carries.
        button.setVisibility(View.VISIBLE);
        button.setText("INSTALL");

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(icon.getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
        // Clearing the container first means it holds only this ad view afterwards, even on
        // repeated renders. The method always reports success.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
        return true;
    }

    @Override
    public final void onAdBind() {
    }

    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onAdClose() {
    }

    @Override
    public final void onAdRelease() {
    }
}
