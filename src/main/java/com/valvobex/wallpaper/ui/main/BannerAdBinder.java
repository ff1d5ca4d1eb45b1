/*
 * Routes an ad event to one of three native ad slots, picked by the kind given at construction.
 * The ad goes into the stored container only while the stored fragment is added and resumed.
 */
package com.valvobex.wallpaper.ui.main;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.MainBottomNativeBannerSlot;
import com.valvobex.wallpaper.misc.ad.UnlockCoinCheckoutNativeSlot;
import com.valvobex.wallpaper.misc.ad.UnlockCoinNotEnoughNativeAdOp;
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment;
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment;

import adlistener.BaseAdListener;

public final class BannerAdBinder extends BaseAdListener {
    /**
     * 0 pairs with MainFragment, 1 with CoinsCheckoutDialogFragment, and any other value with
     * CoinsNotEnoughDialogFragment. The target must be of the matching type, or the cast in
     * onAdEvent throws ClassCastException.
     */
    public final int kind;
    public final Fragment target;
    /**
     * For every kind except 0 this must be a CardView, because those branches cast it.
     */
    public final FrameLayout adContainer;

    public BannerAdBinder(Fragment fragment, FrameLayout adContainer, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.adContainer = adContainer;
    }

    // kind selects which fragment and native ad slot this listener serves
    @Override
    public final void onAdEvent(String str) {
        int i = kind;
        FrameLayout adContainer = this.adContainer;
        Fragment target = this.target;
        switch (i) {
            case 0:
                y_2.r(str, "");
                MainFragment it = (MainFragment) target;
                // An event that arrives after the fragment is detached or paused is dropped. The
                // slot gets the view's lifecycle, not the fragment's own.
                if (it.isAdded() && it.isResumed()) {
                    MainBottomNativeBannerSlot.INSTANCE.attachNativeAd(adContainer, it.getViewLifecycleOwner().getLifecycle());
                }
                break;
            case 1:
                y_2.r(str, "");
                CoinsCheckoutDialogFragment it2 = (CoinsCheckoutDialogFragment) target;
                if (it2.isAdded() && it2.isResumed()) {
                    UnlockCoinCheckoutNativeSlot.INSTANCE.attachNativeAd((CardView) adContainer, it2.getViewLifecycleOwner().getLifecycle());
                }
                break;
            default:
                y_2.r(str, "");
                CoinsNotEnoughDialogFragment it3 = (CoinsNotEnoughDialogFragment) target;
                if (it3.isAdded() && it3.isResumed()) {
                    UnlockCoinNotEnoughNativeAdOp.INSTANCE.attachNativeAd((CardView) adContainer, it3.getViewLifecycleOwner().getLifecycle());
                }
                break;
        }
    }
}
