package com.valvobex.wallpaper.misc.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adlayout.AdLayoutConfig;
import adrender.AdRenderer;

public final class NativeWithMediaViewRenderer implements AdRenderer {

    /**
     * View type 1. Its config inflates ad_native_with_media_view_max while renderAd inflates
     * ad_native_with_media_view, and both refer to R.id.adMedia for media.
     */
    public static final NativeWithMediaViewRenderer INSTANCE = new NativeWithMediaViewRenderer();

    public NativeWithMediaViewRenderer() {
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public AdLayoutConfig getLayoutConfig() {
        return NativeWithMediaViewMaxConfig.INSTANCE;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onRelease() {
    }

    /**
     * Returns true or throws NullPointerException naming the first missing view. Body, CTA,
     * headline, icon and media are checked in that order.
     */
    @Override
    public boolean renderAd(ViewGroup viewGroup, NativeAd nativeAd) {
        com.android.billingclient.api.y_2.r(viewGroup, "viewGroup");
        com.android.billingclient.api.y_2.r(nativeAd, "nativeAd");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native_with_media_view, viewGroup, false);
        int i = R.id.adBody;
        TextView adBody = (TextView) com.bumptech.glide.g_2.q(R.id.adBody, inflate);
        if (adBody != null) {
            i = R.id.adCta;
            TextView adCta = (TextView) com.bumptech.glide.g_2.q(R.id.adCta, inflate);
            if (adCta != null) {
                i = R.id.adHeadline;
                TextView adHeadline = (TextView) com.bumptech.glide.g_2.q(R.id.adHeadline, inflate);
                if (adHeadline != null) {
                    i = R.id.adIcon;
                    ImageView adIcon = (ImageView) com.bumptech.glide.g_2.q(R.id.adIcon, inflate);
                    if (adIcon != null) {
                        i = R.id.adMedia;
                        MediaView adMedia = (MediaView) com.bumptech.glide.g_2.q(R.id.adMedia, inflate);
                        if (adMedia != null) {
                            // The root is the NativeAdView, and the MediaView is registered before
                            // the other asset views.
                            NativeAdView nativeAdView = (NativeAdView) inflate;
                            com.android.billingclient.api.y_2.q(nativeAdView, "getRoot(...)");
                            nativeAdView.setMediaView(adMedia);
                            nativeAdView.setHeadlineView(adHeadline);
                            nativeAdView.setBodyView(adBody);
                            nativeAdView.setCallToActionView(adCta);
                            nativeAdView.setIconView(adIcon);
                            adHeadline.setText(nativeAd.getHeadline());

                            // Media content is applied only when the ad has some; otherwise the
                            // MediaView is left as inflated.
                            MediaContent mediaContent = nativeAd.getMediaContent();
                            if (mediaContent != null) {
                                adMedia.setMediaContent(mediaContent);
                            }

                            // A missing body, CTA or icon collapses that view with GONE (8);
                            // present values are shown with VISIBLE (0).
                            if (nativeAd.getBody() == null) {
                                adBody.setVisibility(View.GONE);
                            } else {
                                adBody.setVisibility(View.VISIBLE);
                                adBody.setText(nativeAd.getBody());
                            }

                            if (nativeAd.getCallToAction() == null) {
                                adCta.setVisibility(View.GONE);
                            } else {
                                adCta.setVisibility(View.VISIBLE);
                                adCta.setText(nativeAd.getCallToAction());
                            }

                            NativeAd.Image icon = nativeAd.getIcon();
                            if (icon == null) {
                                adIcon.setVisibility(View.GONE);
                            } else {
                                adIcon.setImageDrawable(icon.getDrawable());
                                adIcon.setVisibility(View.VISIBLE);
                            }

                            // Binding happens after all asset views are set. The container's
                            // earlier children are then removed, so only this ad remains.
                            nativeAdView.setNativeAd(nativeAd);
                            viewGroup.removeAllViews();
                            viewGroup.addView(nativeAdView);
                            return true;
                        }
                    }
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
