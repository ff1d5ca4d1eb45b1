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
import app.binding.NativeAdHomeFeedBinding;

/**
 * Renders a native ad into a container using the home-feed binding layout. It reports style type 1
 * and uses NativeLoadConverter as its loader spec. Unlike the install style, every text asset,
 * including the call to action, comes from the ad and is hidden when missing. Its lifecycle
 * callbacks do nothing.
 */
public final class NativeAdStyleOne implements AdRenderer {

    public static final NativeAdStyleOne INSTANCE = new NativeAdStyleOne();

    @Override
    public final AdLayoutConfig getLoaderSpec() {
        return NativeLoadConverter.INSTANCE;
    }

    @Override
    public final int getStyleType() {
        return 1;
    }

    @Override
    public final boolean renderNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        y_2.r(viewGroup, "viewGroup");
        y_2.r(nativeAd, "nativeAd");
        NativeAdHomeFeedBinding binding = NativeAdHomeFeedBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);

        NativeAdView nativeAdView = binding.nativeAdView;
        y_2.q(nativeAdView, "adView");

        TextView textView = binding.headlineText;
        // The headline, body, call-to-action and icon views are registered before setNativeAd so
        // the SDK can attribute clicks on them.
        nativeAdView.setHeadlineView(textView);

        TextView bodyTextView = binding.bodyText;
        nativeAdView.setBodyView(bodyTextView);

        Button button = (Button) binding.ctaButton;
        nativeAdView.setCallToActionView(button);

        ImageView imageView = (ImageView) binding.iconImage;
        nativeAdView.setIconView(imageView);

        textView.setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            bodyTextView.setVisibility(View.GONE);
        } else {
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setText(nativeAd.getBody());
        }
        // A null call to action hides the button, so there is no blank button.
        if (nativeAd.getCallToAction() == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(nativeAd.getCallToAction());
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(icon.getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
        viewGroup.removeAllViews();
        // The container receives rootCard, not the NativeAdView itself, after any earlier content
        // has been cleared.
        viewGroup.addView(binding.rootCard);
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
