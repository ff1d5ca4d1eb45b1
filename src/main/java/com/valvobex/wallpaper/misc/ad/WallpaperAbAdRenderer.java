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

public final class WallpaperAbAdRenderer implements AdRenderer {

    /**
     * View type 3. Its config, WallpaperAbAdConfig, names the same ad_native_wallpaper_ab layout
     * that renderAd inflates.
     */
    public static final WallpaperAbAdRenderer INSTANCE = new WallpaperAbAdRenderer();

    public WallpaperAbAdRenderer() {
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public AdLayoutConfig getLayoutConfig() {
        return WallpaperAbAdConfig.INSTANCE;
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
     * Returns true or throws NullPointerException naming the first missing view. i is reassigned
     * before each lookup, so the message points at that view.
     */
    @Override
    public boolean renderAd(ViewGroup viewGroup, NativeAd nativeAd) {
        com.android.billingclient.api.y_2.r(viewGroup, "viewGroup");
        com.android.billingclient.api.y_2.r(nativeAd, "nativeAd");
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.ad_native_wallpaper_ab, viewGroup, false);
        int i = R.id.adBody;
        TextView tvAdBody = (TextView) com.bumptech.glide.g_2.q(i, inflate);
        if (tvAdBody != null) {
            i = R.id.adCta;
            Button btnAdAction = (Button) com.bumptech.glide.g_2.q(i, inflate);
            if (btnAdAction != null) {
                i = R.id.adHeadline;
                TextView adTitle = (TextView) com.bumptech.glide.g_2.q(i, inflate);
                if (adTitle != null) {
                    i = R.id.adIcon;
                    ImageView ivAdIcon = (ImageView) com.bumptech.glide.g_2.q(i, inflate);
                    if (ivAdIcon != null) {
                        // adIconView and ivAd are required by the lookup chain but are never bound
                        // to ad data.
                        i = R.id.adIconView;
                        CardView adIconView = (CardView) com.bumptech.glide.g_2.q(i, inflate);
                        if (adIconView != null) {
                            i = R.id.ivAd;
                            ImageView ivCover = (ImageView) com.bumptech.glide.g_2.q(i, inflate);
                            if (ivCover != null) {
                                // The root is the NativeAdView itself. No MediaView is registered,
                                // in line with the config's media view ID of -1.
                                NativeAdView root = (NativeAdView) inflate;
                                com.android.billingclient.api.y_2.q(root, "getRoot(...)");
                                root.setHeadlineView(adTitle);
                                root.setBodyView(tvAdBody);
                                root.setCallToActionView(btnAdAction);
                                root.setIconView(ivAdIcon);


                                // The headline is always set. Body, CTA and icon are hidden with
                                // GONE (8) when the ad lacks them and shown with VISIBLE (0)
                                // otherwise.
                                adTitle.setText(nativeAd.getHeadline());

                                if (nativeAd.getBody() == null) {
                                    tvAdBody.setVisibility(View.GONE);
                                } else {
                                    tvAdBody.setVisibility(View.VISIBLE);
                                    tvAdBody.setText(nativeAd.getBody());
                                }

                                if (nativeAd.getCallToAction() == null) {
                                    btnAdAction.setVisibility(View.GONE);
                                } else {
                                    btnAdAction.setVisibility(View.VISIBLE);
                                    btnAdAction.setText(nativeAd.getCallToAction());
                                }

                                NativeAd.Image icon = nativeAd.getIcon();
                                if (icon == null) {
                                    ivAdIcon.setVisibility(View.GONE);
                                } else {
                                    ivAdIcon.setImageDrawable(icon.getDrawable());
                                    ivAdIcon.setVisibility(View.VISIBLE);
                                }

                                root.setNativeAd(nativeAd);
                                // Replaces whatever the container held, after setNativeAd has
                                // bound the fully populated view.
                                viewGroup.removeAllViews();
                                viewGroup.addView(root);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                inflate.getResources().getResourceName(i)));
    }
}
