/*
 * Renders a native ad through the generated NativeAdHomeFeedBinding instead of checked per-view
 * lookups. It registers headline, body, call to action and icon with the binding's NativeAdView,
 * fills them, and places the binding's rootCard in the container as its only child.
 * getNativeAdStyle returns NativeLoadConverter.INSTANCE, and MyNativeSlot registers INSTANCE.
 */
package com.valvobex.wallpaper.misc.ad;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import adlayout.AdLayoutConfig;
import adrender.AdRenderer;
import app.binding.NativeAdHomeFeedBinding;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class GenericNativeAdStyle implements AdRenderer {
    public static final GenericNativeAdStyle INSTANCE = new GenericNativeAdStyle();

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onLoad() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final boolean bindNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The binding receives viewGroup as its parent argument; the container is still cleared
        // and given rootCard further down.
        NativeAdHomeFeedBinding adBinding = NativeAdHomeFeedBinding.inflate(from, viewGroup);
        NativeAdView nativeAdView = adBinding.nativeAdView;
        TextView headlineView = adBinding.headlineText;
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(adBinding.bodyText);
        TextView bodyView = adBinding.bodyText;
        nativeAdView.setCallToActionView(adBinding.ctaButton);
        // ctaButton and iconImage are cast to Button and ImageView, so a layout with other view
        // types throws ClassCastException here. The binding fields are used directly with no
        // missing-view check.
        Button button = (Button) adBinding.ctaButton;
        nativeAdView.setIconView(adBinding.iconImage);
        ImageView iconView = (ImageView) adBinding.iconImage;
        headlineView.setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(nativeAd.getBody());
        }
        // A null call to action or icon hides its view with GONE, the same as the body.
        if (nativeAd.getCallToAction() == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(nativeAd.getCallToAction());
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after filling; removeAllViews drops any earlier ad before rootCard is
        // added.
        nativeAdView.setNativeAd(nativeAd);
        viewGroup.removeAllViews();
        viewGroup.addView(adBinding.rootCard);
        return true;
    }

    @Override
    public final AdLayoutConfig getNativeAdStyle() {
        return NativeLoadConverter.INSTANCE;
    }
}
