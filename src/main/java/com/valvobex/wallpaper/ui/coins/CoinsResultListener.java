/*
 * Handles fragment results for the coins center activity. Kind 0 reads the confirmation from the
 * more-coins report dialog. A result of RESULT_OK with the "more_ad_coins_reward" switch on leads
 * to an interstitial. Every other outcome ends the reward chain by clearing rewardCoins and
 * playing pendingCoins into the balance animation. Any other kind animates the balance by the
 * claimed value in the result.
 */
package com.valvobex.wallpaper.ui.coins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import ads.AdRegistry;
import app.activity.OneShotEvent;

import com.android.billingclient.api.y_2;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.misc.ad.MoreAdCoinsRewardSlot;
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd;

public final class CoinsResultListener implements FragmentResultListener {
    public final int kind;
    public final CoinsCenterActivity activity;

    public CoinsResultListener(CoinsCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        int kind = this.kind;
        CoinsCenterActivity coinsCenterActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultIndex = CoinsCenterActivity.DEFAULT_INDEX;
                y_2.r(coinsCenterActivity, "this$0");
                y_2.r(requestKey, "<anonymous parameter 0>");
                y_2.r(bundle, "bundle");
                // A missing resultCode reads as 0, which is not RESULT_OK, so it is handled like a
                // cancel.
                if (bundle.getInt("resultCode", 0) == Activity.RESULT_OK) {
                    coinsCenterActivity.getViewModel();
                    // The switch is read again here, so turning it off between the reward and the
                    // click ends the chain instead of showing an ad.
                    if (AdRegistry.isEnabled("more_ad_coins_reward")) {
                        CoinsCenterViewModel viewModel = coinsCenterActivity.getViewModel();
                        Context applicationContext = coinsCenterActivity.getApplicationContext();
                        y_2.q(applicationContext, "getApplicationContext(...)");
                        // When offline, no ad is attempted and the network-error event is posted
                        // instead.
                        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                            viewModel.getNoNetworkEvent().setValue(new event.Event<>(kotlin.Unit.INSTANCE));
                            return;
                        }
                        SubscriptionAwareAd.showInterstitial(MoreAdCoinsRewardSlot.INSTANCE, coinsCenterActivity);
                        return;
                    }
                    // Switch off: the same reset as a cancel.
                    CoinsCenterViewModel disabledViewModel = coinsCenterActivity.getViewModel();
                    disabledViewModel.rewardCoins = 0;
                    int disabledPending = disabledViewModel.pendingCoins;
                    if (disabledPending > 0) {
                        disabledViewModel.animateBalanceChange(disabledPending);
                        disabledViewModel.pendingCoins = 0;
                    }
                    return;
                }
                // Cancel path: pendingCoins is animated once and zeroed so the same coins are not
                // animated twice. rewardValue and rewardStep are left as they are.
                CoinsCenterViewModel cancelledViewModel = coinsCenterActivity.getViewModel();
                cancelledViewModel.rewardCoins = 0;
                int cancelledPending = cancelledViewModel.pendingCoins;
                if (cancelledPending > 0) {
                    cancelledViewModel.animateBalanceChange(cancelledPending);
                    cancelledViewModel.pendingCoins = 0;
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = CoinsCenterActivity.DEFAULT_INDEX;
                y_2.r(coinsCenterActivity, "this$0");
                y_2.r(requestKey, "<anonymous parameter 0>");
                y_2.r(bundle, "bundle");
                // A missing value_claimed gives 0; for example, a result carrying 30 animates the
                // balance by 30.
                int claimedValue = bundle.getInt("value_claimed", 0);
                coinsCenterActivity.getViewModel().animateBalanceChange(claimedValue);
                return;
            }
        }
    }
}
