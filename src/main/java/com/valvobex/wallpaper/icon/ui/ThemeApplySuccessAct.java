/*
 * Runs a success screen that mirrors IconSuccessActivity but with its click codes reversed. A
 * fresh create logs the "w_theme_done" enter event, attaches or requests a native ad for users
 * without remove-ads, and shows or preloads the detail-enter interstitial; finish repeats the
 * interstitial step. onDestroy clears the listeners on the shared native-ad object, which
 * onPostCreate may have registered with.
 */
package com.valvobex.wallpaper.icon.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import app.binding.AdCardBinding;
import binding.BindingRoot;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.ad.loader.AdCallbackRouter;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.misc.ad.SetAsNativeAdOp;
import com.valvobex.wallpaper.misc.ad.DetailEnterInterstitialSlot;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.base.BaseActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;
import statusbar.StatusBarHeights;

public final class ThemeApplySuccessAct extends BaseActivity {

    /**
     * Always 0; ThemeApplySuccessClickListener reads it in both branches.
     */
    public static final int resultCode;

    static {
        resultCode = 0;
    }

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
        View inflatedLayout = getLayoutInflater().inflate(R.layout.activity_apply_success, null, false);
        // resId is set only on failure paths. It names the first missing view, checked in the
        // order adFrame, fake_toolbar, iv_close, iv_success, tv_continue, tv_success.
        int resId;
        CardView adFrame = (CardView) g_2.q(R.id.adFrame, inflatedLayout);
        if (adFrame != null) {
            if ((FakeStatusBarView) g_2.q(R.id.fake_toolbar, inflatedLayout) != null) {
                AppCompatImageView close = (AppCompatImageView) g_2.q(R.id.iv_close, inflatedLayout);
                if (close != null) {
                    if ((AppCompatImageView) g_2.q(R.id.iv_success, inflatedLayout) != null) {
                        AppCompatTextView continueText = (AppCompatTextView) g_2.q(R.id.tv_continue, inflatedLayout);
                        if (continueText != null) {
                            if ((AppCompatTextView) g_2.q(R.id.tv_success, inflatedLayout) != null) {
                                // fake_toolbar, iv_success and tv_success are required but not
                                // kept in the binding.
                                return new AdCardBinding((ConstraintLayout) inflatedLayout, adFrame, close, continueText);
                            }
                            resId = R.id.tv_success;
                        } else {
                            resId = R.id.tv_continue;
                        }
                    } else {
                        resId = R.id.iv_success;
                    }
                } else {
                    resId = R.id.iv_close;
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
        AdCardBinding adCardBinding = (AdCardBinding) getBinding();
        // Code 0 here finishes without an event, while code 1 on the title logs the click first;
        // IconSuccessActivity uses the opposite mapping.
        ThemeApplySuccessClickListener closeClickListener = new ThemeApplySuccessClickListener(this, 0);
        adCardBinding.icon.setOnClickListener(closeClickListener);

        StatusBarHeights.applyFakeStatusBar(this, 0);

        AdCardBinding adCardBinding2 = (AdCardBinding) getBinding();
        ThemeApplySuccessClickListener continueClickListener = new ThemeApplySuccessClickListener(this, 1);
        adCardBinding2.title.setOnClickListener(continueClickListener);
    }

    @Override
    public void onDestroy() {
        // Clears the listeners on the shared SetAsNativeAdOp instance, where onPostCreate may have
        // added a callback router for this activity; IconSuccessActivity has no such step.
        SetAsNativeAdOp.INSTANCE.clearListeners();
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Recreation skips the event and both ads.
        if (bundle != null) return;
        AnalyticsReporter.logEvent(null, "w_theme_done", "enter");
        // There is no empty-frame check here, unlike IconSuccessActivity, so an ad is attached
        // whenever one is loaded.
        if (!SubscriptionState.hasRemoveAds()) {
            SetAsNativeAdOp setAsNativeAdOp = SetAsNativeAdOp.INSTANCE;
            if (setAsNativeAdOp.isLoaded()) {
                Lifecycle lifecycle = getLifecycle();
                y_2.q(lifecycle, "<get-lifecycle>(...)");
                CardView cardView = ((AdCardBinding) getBinding()).cardView;
                y_2.q(cardView, "adFrame");
                setAsNativeAdOp.attachNativeAd(cardView, lifecycle);
            } else {
                // Registers the callback router before starting the load, so it is in place once
                // load runs.
                setAsNativeAdOp.addListener(new AdCallbackRouter(this, 4));
                setAsNativeAdOp.load(this);
            }
        }
        // This step is outside the remove-ads check, so the interstitial step also runs for
        // subscribed users.
        DetailEnterInterstitialSlot detailEnterInterstitialSlot = DetailEnterInterstitialSlot.INSTANCE;
        if (detailEnterInterstitialSlot.isLoaded()) {
            detailEnterInterstitialSlot.showAd(this, false);
        } else {
            detailEnterInterstitialSlot.load(this);
        }
    }
}
