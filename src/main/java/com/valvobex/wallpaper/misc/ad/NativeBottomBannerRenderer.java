/*
 * Renders a Google native ad as a bottom banner. render inflates the banner layout, finds four
 * views, registers them with the NativeAdView, fills them from the ad and swaps the result into
 * the given container. The lifecycle hooks do nothing, getType reports 3, and getMaxLayout
 * supplies NativeBannerMaxAd for the other layout path. AdPlacement2 registers the shared INSTANCE
 * for its default type.
 */
package com.valvobex.wallpaper.misc.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adrender.NativeAdRenderer;
import adstyle.MaxNativeLayout;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeBottomBannerRenderer implements NativeAdRenderer {
    public static final NativeBottomBannerRenderer INSTANCE = new NativeBottomBannerRenderer();

    @Override // adrender.NativeAdRenderer
    public void prepare() {
    }

    @Override // adrender.NativeAdRenderer
    public void release() {
    }

    @Override // adrender.NativeAdRenderer
    public void pause() {
    }

    @Override // adrender.NativeAdRenderer
    public void resume() {
    }

    @Override // adrender.NativeAdRenderer
    public int getType() {
        return 3;
    }

    /**
     * Returns true once the banner is in the container; if any of the four views is absent from
     * the inflated layout, it throws instead and names the missing id.
     */
    @Override // adrender.NativeAdRenderer
    public boolean render(ViewGroup viewGroup, NativeAd nativeAd) {
        y_2.r(viewGroup, "viewGroup");
        y_2.r(nativeAd, "nativeAd");
        // Inflated with attachToRoot false, so nothing joins the container until every view has
        // been bound.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native_bottom_banner, viewGroup, false);
        // i8 always holds the id being looked up, so the exception below names the first missing
        // view; a layout without adCta reports adCta, and adHeadline is never checked.
        int i8 = R.id.adBody;
        TextView textView = (TextView) g_2.q(R.id.adBody, inflate);
        if (textView != null) {
            i8 = R.id.adCta;
            TextView textView2 = (TextView) g_2.q(R.id.adCta, inflate);
            if (textView2 != null) {
                i8 = R.id.adHeadline;
                TextView textView3 = (TextView) g_2.q(R.id.adHeadline, inflate);
                if (textView3 != null) {
                    i8 = R.id.adIcon;
                    ImageView imageView = (ImageView) g_2.q(R.id.adIcon, inflate);
                    if (imageView != null) {
                        // The layout root must be a NativeAdView; any other root makes this cast
                        // throw ClassCastException.
                        NativeAdView nativeAdView = (NativeAdView) inflate;
                        y_2.q(nativeAdView, "getRoot(...)");
                        nativeAdView.setHeadlineView(textView3);
                        nativeAdView.setBodyView(textView);
                        nativeAdView.setCallToActionView(textView2);
                        nativeAdView.setIconView(imageView);
                        textView3.setText(nativeAd.getHeadline());
                        // When an optional asset is null, its view is set GONE; otherwise the view
                        // is filled and set VISIBLE.
                        if (nativeAd.getBody() == null) {
                            textView.setVisibility(View.GONE);
                        } else {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(nativeAd.getBody());
                        }
                        if (nativeAd.getCallToAction() == null) {
                            textView2.setVisibility(View.GONE);
                        } else {
                            textView2.setVisibility(View.VISIBLE);
                            textView2.setText(nativeAd.getCallToAction());
                        }
                        NativeAd.Image icon = nativeAd.getIcon();
                        if (icon == null) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setImageDrawable(icon.getDrawable());
                            imageView.setVisibility(View.VISIBLE);
                        }
                        // The ad is attached only after its asset views are registered and filled.
                        nativeAdView.setNativeAd(nativeAd);
                        // Clears the container first so it holds only this banner.
                        viewGroup.removeAllViews();
                        viewGroup.addView(nativeAdView);
                        return true;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i8);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // adrender.NativeAdRenderer
    public MaxNativeLayout getMaxLayout() {
        return NativeBannerMaxAd.INSTANCE;
    }
}
