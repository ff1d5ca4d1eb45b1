/*
 * Handles the rewarded ad's callbacks for one of two view models, picked by type: 0 for the coins
 * screen and anything else for the liked-wallpaper screen. For the coins screen, load and show
 * events refresh whether the reward button is enabled. A rewarded report credits the pending task
 * reward and records the check-in, and closing the ad posts either the awarded-days event or a
 * reward-dialog event, depending on the inherited rewarded flag. For the liked screen, ad results
 * go to callbacks held by that view model, guarded by its processing and refreshing flags.
 */
package com.valvobex.wallpaper.ui.coins;

import androidx.lifecycle.ViewModel;

import app.ads.model.AdId;
import app.activity.OneShotEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.valvobex.wallpaper.data.source.WallpapersRepository;
import com.valvobex.wallpaper.misc.ad.RewardedAdListener;
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel;

/**
 * Rewarded ad listener shared by two view models: type 0 serves {@link CoinsViewModel},
 * type 1 serves {@link WallpaperLikedViewModel}.
 */
public final class CoinsRewardAdListener extends RewardedAdListener {
    /**
     * Cast to CoinsViewModel or WallpaperLikedViewModel according to type, so the pair given to
     * the constructor must match or the first callback throws ClassCastException.
     */
    public final ViewModel target;
    public final int type;

    public CoinsRewardAdListener(ViewModel target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdClosed(String oid) {
        int type = this.type;
        ViewModel target = this.target;
        if (type != 0) {
            WallpaperLikedViewModel likedViewModel = (WallpaperLikedViewModel) target;
            // The like goes through (1) only when the reward was earned.
            if (likedViewModel.isProcessing()) {
                Function1 onRewardResult = likedViewModel.getOnLikeChanged();
                if (onRewardResult != null) {
                    onRewardResult.invoke(rewarded ? 1 : 0);
                }
            }
            return;
        }
        // rewarded is inherited from RewardedAdListener. When it is false, the close asks for the
        // reward dialog again. Otherwise coinsAwarded carries the check-in day count, or 0 while
        // that count is not loaded.
        if (!rewarded) {
            ((CoinsViewModel) target).mutableRewardDialog.setValue(new OneShotEvent(kotlin.Unit.INSTANCE));
        } else {
            CoinsViewModel coinsViewModel = (CoinsViewModel) target;
            Integer days = coinsViewModel.continuousCheckInDays.getValue();
            coinsViewModel.mutableCoinsAwarded.setValue(new OneShotEvent(days == null ? Integer.valueOf(0) : days));
        }
    }

    @Override
    public final void onAdLoadError(String oid, String errorMsg) {
        // Both types run the superclass handling first; only type 1 then goes on to the failure
        // callback.
        if (this.type != 1) {
            super.onAdLoadError(oid, errorMsg);
            return;
        }
        super.onAdLoadError(oid, errorMsg);
        WallpaperLikedViewModel likedViewModel = (WallpaperLikedViewModel) this.target;
        // Acts only when processing and refreshing are both set. It reports the failure and clears
        // the flags afterwards so a later error does not fire again.
        if (likedViewModel.isProcessing() && likedViewModel.isRefreshing()) {
            Function0 onFailure = ((WallpaperLikedViewModel) this.target).getOnFailure();
            if (onFailure != null) {
                onFailure.invoke();
            }
            ((WallpaperLikedViewModel) this.target).resetFlags();
        }
    }

    @Override
    public final void onAdLoaded(String oid) {
        // For type 0 the only reaction is refreshRewardEnabled, which copies the registry's loaded
        // state for continuous_coins_reward into rewardEnabled.
        if (this.type != 0) {
            WallpaperLikedViewModel likedViewModel = (WallpaperLikedViewModel) this.target;
            // The ad is ready: the like screen goes on (onSuccess shows it).
            if (likedViewModel.isProcessing() && likedViewModel.isRefreshing()) {
                Function0 onSuccess = ((WallpaperLikedViewModel) this.target).getOnSuccess();
                if (onSuccess != null) {
                    onSuccess.invoke();
                }
            }
            return;
        }
        ((CoinsViewModel) this.target).refreshRewardEnabled();
    }

    @Override
    public final void onAdShowReport(String oid, AdId adId) {
        // Once the show is reported, the coins screen re-reads whether the ad slot is still
        // loaded, so the reward button follows it.
        if (this.type != 0) {
            super.onAdShowReport(oid, adId);
            return;
        }
        super.onAdShowReport(oid, adId);
        ((CoinsViewModel) this.target).refreshRewardEnabled();
    }

    @Override
    public final void onAdRewardedReport(String oid, AdId adId) {
        if (this.type != 0) {
            super.onAdRewardedReport(oid, adId);
            return;
        }
        super.onAdRewardedReport(oid, adId);
        // Credits taskReward, which claimContinuousCheckIn set from the current day's sub-task
        // before asking for the ad; a missing value credits 0. Example: taskReward 20 saves 20
        // coins, then continuousCheckIn records the day.
        CoinsViewModel coinsViewModel = (CoinsViewModel) this.target;
        Number reward = (Integer) coinsViewModel.taskReward.getValue();
        int rewardValue = (reward == null ? Integer.valueOf(0) : reward).intValue();
        WallpapersRepository repository = coinsViewModel.repository;
        repository.saveCoins(rewardValue);
        repository.continuousCheckIn();
    }
}
