/*
 * Renders a native ad by inflating coins_center_ad_native_banner, registering its body, call to
 * action, headline and icon views with the NativeAdView root, filling them from the NativeAd, and
 * making that view the container's only child. The lifecycle hooks are empty.
 * CoinsCenterNativeSlot registers INSTANCE under its placement id.
 */
package com.valvobex.wallpaper.misc.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adlayout.AdLayoutConfig;
import adrender.AdRenderer;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class CoinsCenterNativeBannerStyle implements AdRenderer {

    /**
     * Holds no state, so this one instance serves every placement it is registered for.
     */
    public static final CoinsCenterNativeBannerStyle INSTANCE = new CoinsCenterNativeBannerStyle();

    @Override
    public final int getViewType() {
        return 3;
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
    public final AdLayoutConfig getNativeAdStyle() {
        return retrofit2.a.g;
    }

    @Override
    public final boolean bindNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        // Inflated with attachToRoot false so the view can be checked and bound before it joins
        // the container; the root must be a NativeAdView or the cast below throws
        // ClassCastException.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coins_center_ad_native_banner, viewGroup, false);
        int missingId;
        // The four lookups run in the order body, call to action, headline, icon; the first null
        // result stores that id in missingId, skips the rest and ends in the NullPointerException
        // at the bottom.
        TextView bodyView = (TextView) g_2.q(R.id.adBody, view);
        if (bodyView != null) {
            TextView ctaView = (TextView) g_2.q(R.id.adCta, view);
            if (ctaView != null) {
                TextView headlineView = (TextView) g_2.q(R.id.adHeadline, view);
                if (headlineView != null) {
                    ImageView iconView = (ImageView) g_2.q(R.id.adIcon, view);
                    if (iconView != null) {
                        NativeAdView nativeAdView = (NativeAdView) view;
                        nativeAdView.setHeadlineView(headlineView);
                        nativeAdView.setBodyView(bodyView);
                        nativeAdView.setCallToActionView(ctaView);
                        nativeAdView.setIconView(iconView);
                        // The headline is set with no null check, while a missing body or icon is
                        // hidden with GONE so it takes no space.
                        headlineView.setText(nativeAd.getHeadline());
                        if (nativeAd.getBody() == null) {
                            bodyView.setVisibility(View.GONE);
                        } else {
                            bodyView.setVisibility(View.VISIBLE);
                            bodyView.setText(nativeAd.getBody());
                        }
                        NativeAd.Image icon = nativeAd.getIcon();
                        if (icon == null) {
                            iconView.setVisibility(View.GONE);
                        } else {
                            iconView.setImageDrawable(icon.getDrawable());
                            iconView.setVisibility(View.VISIBLE);
                        }
                        // setNativeAd runs after the views are registered and filled;
                        // removeAllViews then drops any earlier ad so the container holds only
                        // this one.
                        nativeAdView.setNativeAd(nativeAd);
                        viewGroup.removeAllViews();
                        viewGroup.addView(nativeAdView);
                        return true;
                    }
                    missingId = R.id.adIcon;
                } else {
                    missingId = R.id.adHeadline;
                }
            } else {
                missingId = R.id.adCta;
            }
        } else {
            missingId = R.id.adBody;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
