package com.valvobex.wallpaper.misc.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adlayout.AdLayoutConfig;
import adrender.AdRenderer;

/**
 * Renders into ad_native_unlocked_view, whose root is a CardView holding the NativeAdView. It
 * shares view type 0 with PreviewAdRenderer.
 */
public final class UnlockedNativeAdRenderer implements AdRenderer {

    public static final UnlockedNativeAdRenderer INSTANCE = new UnlockedNativeAdRenderer();

    @Override // adrender.AdRenderer
    public final int getViewType() {
        return 0;
    }

    @Override // adrender.AdRenderer
    public final void onPrepare() {
    }

    @Override // adrender.AdRenderer
    public final AdLayoutConfig getLayoutConfig() {
        return UnlockedNativeViewMaxProvider.INSTANCE;
    }

    @Override // adrender.AdRenderer
    public final void onAttach() {
    }

    @Override // adrender.AdRenderer
    public final void onDetach() {
    }

    @Override // adrender.AdRenderer
    public final void onRelease() {
    }

    /**
     * Never returns false. It either succeeds with true or throws NullPointerException naming the
     * first missing view, because i is updated before each lookup.
     */
    @Override // adrender.AdRenderer
    public final boolean renderAd(ViewGroup viewGroup, NativeAd nativeAd) {
        com.android.billingclient.api.y_2.r(viewGroup, "viewGroup");
        com.android.billingclient.api.y_2.r(nativeAd, "nativeAd");
        // Inflated with attachToRoot false, so it is attached only after every lookup succeeds.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native_unlocked_view, viewGroup, false);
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
                        // The card root, not the NativeAdView, is what gets added to the
                        // container.
                        CardView cardView = (CardView) inflate;
                        i = R.id.adMedia;
                        MediaView adMedia = (MediaView) com.bumptech.glide.g_2.q(R.id.adMedia, inflate);
                        if (adMedia != null) {
                            i = R.id.adView;
                            NativeAdView nativeAdView = (NativeAdView) com.bumptech.glide.g_2.q(R.id.adView, inflate);
                            if (nativeAdView != null) {
                                i = R.id.rlAdInfo;
                                // rlAdInfo is looked up only so that a layout without it fails
                                // fast.
                                RelativeLayout rlAdInfo = (RelativeLayout) com.bumptech.glide.g_2.q(R.id.rlAdInfo, inflate);
                                if (rlAdInfo != null) {
                                    nativeAdView.setMediaView(adMedia);
                                    nativeAdView.setHeadlineView(adHeadline);
                                    nativeAdView.setBodyView(adBody);
                                    nativeAdView.setCallToActionView(adCta);
                                    nativeAdView.setIconView(adIcon);
                                    // The headline is set unconditionally. Body, CTA and icon are
                                    // optional and switch between GONE (8) and VISIBLE (0).
                                    adHeadline.setText(nativeAd.getHeadline());
                                    adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                                    MediaContent mediaContent = nativeAd.getMediaContent();
                                    // Media content is applied only when present; otherwise the
                                    // MediaView is left untouched.
                                    if (mediaContent != null) {
                                        adMedia.setMediaContent(mediaContent);
                                    }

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

                                    // Bound only after every asset view is registered and filled.
                                    nativeAdView.setNativeAd(nativeAd);
                                    // Clears any earlier ad, so the container ends up holding only
                                    // this card.
                                    viewGroup.removeAllViews();
                                    viewGroup.addView(cardView);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
