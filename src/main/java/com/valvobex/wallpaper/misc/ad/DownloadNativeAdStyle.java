/*
 * Renders a native ad in one of two layouts chosen by the remote config string
 * wallpaper_download_native: an empty or zero value selects ad_set_as with a MediaView, and any
 * other number selects ad_new_download with a Button call to action. getNativeAdStyle applies the
 * same test to choose between NewDownloadAdConfig.PRIMARY_INSTANCE and MediaAdSpec.INSTANCE, so
 * the config it returns matches the layout bindNativeAd inflates as long as the remote value is
 * the same for both calls. Each branch checks its views in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise it registers and fills the views
 * and makes the NativeAdView the container's only child.
 */
package com.valvobex.wallpaper.misc.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import adlayout.AdLayoutConfig;
import adrender.AdRenderer;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import config.RemoteConfig;

public final class DownloadNativeAdStyle implements AdRenderer {

    /**
     * Stateless, so one shared instance is enough.
     */
    public static final DownloadNativeAdStyle INSTANCE = new DownloadNativeAdStyle();

    @Override
    public final int getViewType() {
        return 0;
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

    // A non-empty, non-zero remote value selects the download layout
    @Override
    public final AdLayoutConfig getNativeAdStyle() {
        // Examples: "" and "0" give MediaAdSpec.INSTANCE, "3" gives
        // NewDownloadAdConfig.PRIMARY_INSTANCE. The length test runs first so Integer.parseInt
        // never receives an empty string; a non-numeric value still makes it throw
        // NumberFormatException.
        if (RemoteConfig.getString("wallpaper_download_native").length() != 0 && Integer.parseInt(RemoteConfig.getString("wallpaper_download_native")) != 0) {
            return NewDownloadAdConfig.PRIMARY_INSTANCE;
        }
        return MediaAdSpec.INSTANCE;
    }

    @Override
    public final boolean bindNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int missingId;
        // This is the exact negation of the test in getNativeAdStyle, so this branch inflates
        // ad_set_as in the same cases where that method returns MediaAdSpec.INSTANCE.
        if (RemoteConfig.getString("wallpaper_download_native").length() == 0 || Integer.parseInt(RemoteConfig.getString("wallpaper_download_native")) == 0) {
            // Inflated without attaching; the root must be a NativeAdView for the cast further
            // down.
            View setAsView = from.inflate(R.layout.ad_set_as, viewGroup, false);
            // Seven lookups run in the order body, call to action, headline, icon, media,
            // cardView, iv_ad; the first null result records its id and falls through to the throw
            // after this chain.
            TextView bodyView = (TextView) g_2.q(R.id.adBody, setAsView);
            if (bodyView != null) {
                TextView ctaView = (TextView) g_2.q(R.id.adCta, setAsView);
                if (ctaView != null) {
                    TextView headlineView = (TextView) g_2.q(R.id.adHeadline, setAsView);
                    if (headlineView != null) {
                        ImageView iconView = (ImageView) g_2.q(R.id.adIcon, setAsView);
                        if (iconView != null) {
                            MediaView mediaView = (MediaView) g_2.q(R.id.adMedia, setAsView);
                            if (mediaView != null) {
                                // cardView and iv_ad only have to be present; nothing below binds
                                // or changes them.
                                if (((CardView) g_2.q(R.id.cardView, setAsView)) != null) {
                                    if (((ImageView) g_2.q(R.id.iv_ad, setAsView)) != null) {
                                        NativeAdView nativeAdView = (NativeAdView) setAsView;
                                        // Only this branch registers a MediaView.
                                        nativeAdView.setMediaView(mediaView);
                                        nativeAdView.setHeadlineView(headlineView);
                                        textSetHeadline(headlineView, nativeAd);
                                        nativeAdView.setBodyView(bodyView);
                                        nativeAdView.setCallToActionView(ctaView);
                                        // Media content is assigned only when the ad supplies it;
                                        // otherwise the MediaView is left without content.
                                        MediaContent mediaContent = nativeAd.getMediaContent();
                                        if (mediaContent != null) {
                                            mediaView.setMediaContent(mediaContent);
                                        }
                                        // A null body collapses its view.
                                        if (nativeAd.getBody() == null) {
                                            bodyView.setVisibility(View.GONE);
                                        } else {
                                            bodyView.setVisibility(View.VISIBLE);
                                            bodyView.setText(nativeAd.getBody());
                                        }
                                        nativeAdView.setIconView(iconView);
                                        // Unlike CoinsCenterNativeBannerStyle, this branch fills
                                        // the call to action text and hides that view with GONE
                                        // when the ad has none.
                                        if (nativeAd.getCallToAction() == null) {
                                            ctaView.setVisibility(View.GONE);
                                        } else {
                                            ctaView.setVisibility(View.VISIBLE);
                                            ctaView.setText(nativeAd.getCallToAction());
                                        }
                                        NativeAd.Image icon = nativeAd.getIcon();
                                        if (icon == null) {
                                            iconView.setVisibility(View.GONE);
                                        } else {
                                            iconView.setImageDrawable(icon.getDrawable());
                                            iconView.setVisibility(View.VISIBLE);
                                        }
                                        // setNativeAd comes after every asset view is registered
                                        // and filled; clearing the container first makes this ad
                                        // its only child.
                                        nativeAdView.setNativeAd(nativeAd);
                                        viewGroup.removeAllViews();
                                        viewGroup.addView(nativeAdView);
                                        return true;
                                    }
                                    missingId = R.id.iv_ad;
                                } else {
                                    missingId = R.id.cardView;
                                }
                            } else {
                                missingId = R.id.adMedia;
                            }
                        } else {
                            missingId = R.id.adIcon;
                        }
                    } else {
                        missingId = R.id.adHeadline;
                    }
                } else {
                    missingId = R.id.adCta;
                }
            } else {
                missingId = R.id.adBody;
            }
            // getResourceName turns the recorded id into its full resource name, so the message
            // says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(setAsView.getResources().getResourceName(missingId)));
        }
        // Reached when the remote value parses to a nonzero number; this layout uses a Button call
        // to action and has no MediaView.
        View downloadView = from.inflate(R.layout.ad_new_download, viewGroup, false);
        // The order here is body, call to action, headline, icon, adLayout, cardView, iv_ad;
        // adLayout, cardView and iv_ad are checked but never bound.
        TextView bodyView = (TextView) g_2.q(R.id.adBody, downloadView);
        if (bodyView != null) {
            Button button = (Button) g_2.q(R.id.adCta, downloadView);
            if (button != null) {
                TextView headlineView = (TextView) g_2.q(R.id.adHeadline, downloadView);
                if (headlineView != null) {
                    ImageView iconView = (ImageView) g_2.q(R.id.adIcon, downloadView);
                    if (iconView != null) {
                        if (g_2.q(R.id.adLayout, downloadView) != null) {
                            if (((CardView) g_2.q(R.id.cardView, downloadView)) != null) {
                                if (((ImageView) g_2.q(R.id.iv_ad, downloadView)) != null) {
                                    NativeAdView nativeAdView = (NativeAdView) downloadView;
                                    nativeAdView.setHeadlineView(headlineView);
                                    nativeAdView.setBodyView(bodyView);
                                    nativeAdView.setCallToActionView(button);
                                    nativeAdView.setIconView(iconView);
                                    // The headline is set directly, with no null check, just as
                                    // textSetHeadline does in the other branch.
                                    headlineView.setText(nativeAd.getHeadline());
                                    if (nativeAd.getBody() == null) {
                                        bodyView.setVisibility(View.GONE);
                                    } else {
                                        bodyView.setVisibility(View.VISIBLE);
                                        bodyView.setText(nativeAd.getBody());
                                    }
                                    // A null call to action hides the Button with GONE, so the
                                    // layout shows no empty button.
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
                                    nativeAdView.setNativeAd(nativeAd);
                                    viewGroup.removeAllViews();
                                    viewGroup.addView(nativeAdView);
                                    return true;
                                }
                                missingId = R.id.iv_ad;
                            } else {
                                missingId = R.id.cardView;
                            }
                        } else {
                            missingId = R.id.adLayout;
                        }
                    } else {
                        missingId = R.id.adIcon;
                    }
                } else {
                    missingId = R.id.adHeadline;
                }
            } else {
                missingId = R.id.adCta;
            }
        } else {
            missingId = R.id.adBody;
        }
        // Same message format as the other branch, built from downloadView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(downloadView.getResources().getResourceName(missingId)));
    }

    /**
     * Called only from the ad_set_as branch; it sets the headline text with no null handling.
     */
    private static void textSetHeadline(TextView headlineView, NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
