/*
 * Runs a success screen built around ads and a single analytics event. On a fresh create,
 * onPostCreate logs "w_theme_done"/"enter", places a native ad in the ad frame for users without
 * the remove-ads entitlement, and shows or preloads the detail-enter interstitial. finish repeats
 * the interstitial step before closing. Both buttons route through IconSuccessClickListener, and
 * each of its branches ends in finish.
 */
package com.valvobex.wallpaper.icon.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import binding.IconSuccessBinding;
import binding.BindingRoot;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.ad.loader.AdCallbackRouter;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.misc.ad.DetailEnterInterstitialSlot;
import com.valvobex.wallpaper.misc.ad.SetAsNativeAdOp;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.base.BaseActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;
import statusbar.StatusBarHeights;

public final class IconSuccessActivity extends BaseActivity {

    /**
     * Always 0; the click listener reads it in each branch.
     */
    public static final int resultCode;

    static {
        resultCode = 0;
    }

    /**
     * Shows the interstitial if one is ready, or otherwise starts loading one, before the activity
     * closes. Both button paths reach here, so leaving through them is a point where an ad may
     * appear.
     */
    @Override
    public void finish() {
        DetailEnterInterstitialSlot detailEnterInterstitialSlot = DetailEnterInterstitialSlot.INSTANCE;
        if (detailEnterInterstitialSlot.isLoaded()) {
            detailEnterInterstitialSlot.showAd(this, false);
        } else {
            detailEnterInterstitialSlot.load(this);
        }
        super.finish();
    }

    @Override
    public BindingRoot inflateBinding() {
        View inflatedLayout = getLayoutInflater().inflate(R.layout.activity_icon_success, null, false);
        // resId is set only on failure paths. It names the first required view found missing, in
        // the order adFrame, fake_toolbar, getMore, icon_layout, iv_close, tv_success.
        int resId;
        CardView adFrame = (CardView) g_2.q(R.id.adFrame, inflatedLayout);
        if (adFrame != null) {
            if ((FakeStatusBarView) g_2.q(R.id.fake_toolbar, inflatedLayout) != null) {
                AppCompatButton getMore = (AppCompatButton) g_2.q(R.id.getMore, inflatedLayout);
                if (getMore != null) {
                    if ((LinearLayout) g_2.q(R.id.icon_layout, inflatedLayout) != null) {
                        AppCompatImageView close = (AppCompatImageView) g_2.q(R.id.iv_close, inflatedLayout);
                        if (close != null) {
                            if ((TextView) g_2.q(R.id.tv_success, inflatedLayout) != null) {
                                // fake_toolbar, icon_layout and tv_success are required but not
                                // stored in the binding.
                                return new IconSuccessBinding((ConstraintLayout) inflatedLayout, adFrame, getMore, close);
                            }
                            resId = R.id.tv_success;
                        } else {
                            resId = R.id.iv_close;
                        }
                    } else {
                        resId = R.id.icon_layout;
                    }
                } else {
                    resId = R.id.getMore;
                }
            } else {
                resId = R.id.fake_toolbar;
            }
        } else {
            resId = R.id.adFrame;
        }
        String missingId = inflatedLayout.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        IconSuccessBinding iconSuccessBinding = (IconSuccessBinding) getBinding();
        // Action 0 logs a click event before finishing; action 1 on the close view only finishes.
        IconSuccessClickListener getMoreClickListener = new IconSuccessClickListener(this, 0);
        iconSuccessBinding.getMore.setOnClickListener(getMoreClickListener);

        StatusBarHeights.applyFakeStatusBar(this, 0);

        IconSuccessBinding iconSuccessBinding2 = (IconSuccessBinding) getBinding();
        IconSuccessClickListener closeClickListener = new IconSuccessClickListener(this, 1);
        iconSuccessBinding2.close.setOnClickListener(closeClickListener);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // A non-null bundle means the activity is being restored, so the event and both ad steps
        // run only on the first creation.
        if (bundle != null) return;
        AnalyticsReporter.logEvent(null, "w_theme_done", "enter");
        if (!SubscriptionState.hasRemoveAds()) {
            CardView frameLayout = ((IconSuccessBinding) getBinding()).adFrame;
            y_2.q(frameLayout, "adFrame");
            // Checking that the frame is empty keeps a second native ad from being attached into
            // the same frame.
            if (frameLayout.getChildCount() <= 0) {
                SetAsNativeAdOp setAsNativeAdOp = SetAsNativeAdOp.INSTANCE;
                if (setAsNativeAdOp.isLoaded()) {
                    Lifecycle lifecycle = getLifecycle();
                    y_2.q(lifecycle, "<get-lifecycle>(...)");
                    CardView frameLayout2 = ((IconSuccessBinding) getBinding()).adFrame;
                    y_2.q(frameLayout2, "adFrame");
                    setAsNativeAdOp.attachNativeAd(frameLayout2, lifecycle);
                } else {
                    // When no native ad is ready, a callback router for this activity is
                    // registered first, so it is in place before load starts.
                    setAsNativeAdOp.addListener(new AdCallbackRouter(this, 3));
                    setAsNativeAdOp.load(this);
                }
            }
        }
        // This step sits outside the remove-ads check, so the interstitial step runs for every
        // user.
        DetailEnterInterstitialSlot detailEnterInterstitialSlot = DetailEnterInterstitialSlot.INSTANCE;
        if (detailEnterInterstitialSlot.isLoaded()) {
            detailEnterInterstitialSlot.showAd(this, false);
        } else {
            detailEnterInterstitialSlot.load(this);
        }
    }
}
