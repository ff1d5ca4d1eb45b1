package com.valvobex.wallpaper.misc.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adlayout.AdLayoutConfig;
import adrender.AdRenderer;

/**
 * 预览广告渲染器
 */
public final class PreviewAdRenderer implements AdRenderer {

    /**
     * Shares view type 0 with UnlockedNativeAdRenderer. Its config,
     * PreviewAdConfig.PRIMARY_INSTANCE, names the same ad_preview layout that is inflated here.
     */
    public static final PreviewAdRenderer INSTANCE = new PreviewAdRenderer();

    public PreviewAdRenderer() {
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public AdLayoutConfig getLayoutConfig() {
        return PreviewAdConfig.PRIMARY_INSTANCE;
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
     * Returns true or throws NullPointerException with the resource name of the first missing
     * view. i tracks the ID currently being checked.
     */
    @Override
    public boolean renderAd(ViewGroup viewGroup, NativeAd nativeAd) {
        com.android.billingclient.api.y_2.r(viewGroup, "viewGroup");
        com.android.billingclient.api.y_2.r(nativeAd, "nativeAd");

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_preview, viewGroup, false);

        int i = R.id.adBody;
        TextView adBody = (TextView) com.bumptech.glide.g_2.q(R.id.adBody, inflate);
        if (adBody != null) {
            i = R.id.adCta;
            Button adCta = (Button) com.bumptech.glide.g_2.q(R.id.adCta, inflate);
            if (adCta != null) {
                i = R.id.adHeadline;
                TextView adHeadline = (TextView) com.bumptech.glide.g_2.q(R.id.adHeadline, inflate);
                if (adHeadline != null) {
                    i = R.id.adIcon;
                    ImageView adIcon = (ImageView) com.bumptech.glide.g_2.q(R.id.adIcon, inflate);
                    if (adIcon != null) {
                        // cardView and iv_ad are only checked for presence; neither is bound to
                        // the ad.
                        i = R.id.cardView;
                        CardView cardView = (CardView) com.bumptech.glide.g_2.q(R.id.cardView, inflate);
                        if (cardView != null) {
                            i = R.id.iv_ad;
                            ImageView ivAd = (ImageView) com.bumptech.glide.g_2.q(R.id.iv_ad, inflate);
                            if (ivAd != null) {
                                // The inflated root is itself the NativeAdView, and it is what
                                // goes into the container.
                                NativeAdView nativeAdView = (NativeAdView) inflate;
                                com.android.billingclient.api.y_2.q(nativeAdView, "getRoot(...)");

                                // No MediaView is registered here, which matches the config's
                                // media view ID of -1.
                                nativeAdView.setHeadlineView(adHeadline);
                                nativeAdView.setBodyView(adBody);
                                nativeAdView.setCallToActionView(adCta);
                                nativeAdView.setIconView(adIcon);

                                adHeadline.setText(nativeAd.getHeadline());

                                // A null body, CTA or icon hides that view with GONE (8);
                                // otherwise the view is shown with VISIBLE (0).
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

                                // setNativeAd comes after the asset views are registered. Any
                                // earlier ad in the container is then replaced.
                                nativeAdView.setNativeAd(nativeAd);
                                viewGroup.removeAllViews();
                                viewGroup.addView(nativeAdView);
                                return true;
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
