/*
 * Rewarded-ad listener for the coins center that drives CoinsCenterViewModel through the ad's
 * life. When a reward is reported, the flow's coin amount is saved to the repository, added to
 * pendingCoins and kept as lastReward. On close, if the ad rewarded and the "more_ad_coins_reward"
 * switch is on, the amount is added to rewardCoins and a one-shot CoinMoreReportArgs event is
 * posted. Otherwise the reward state is reset and pendingCoins is flushed into the balance
 * animation. Show and failure reports make some flows reload their state from the view model.
 */
package com.valvobex.wallpaper.ui.coins;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import ads.AdRegistry;
import app.activity.OneShotEvent;
import app.ads.model.AdId;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs;
import com.valvobex.wallpaper.data.source.WallpapersRepository;
import com.valvobex.wallpaper.misc.ad.RewardedAdListener;

// kind selects the reward flow: 0 continuous check-in, 1 daily check-in, 2 watch more, otherwise ad coins
public final class CoinsAdCallback extends RewardedAdListener {
    public final int kind;
    /**
     * View model whose reward fields this callback reads and writes; the running totals carry from
     * one ad to the next until a close path resets them.
     */
    public final CoinsCenterViewModel viewModel;

    public CoinsAdCallback(CoinsCenterViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onAdClosed(String oid) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Number zero = 0;
        int kind = this.kind;
        CoinsCenterViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                y_2.r(oid, "oid");
                // The more-coins event is posted only when the inherited rewarded flag is set and
                // the remote switch is on; any other close falls through to the reset below.
                if (this.rewarded) {
                    viewModel.getClass();
                    if (AdRegistry.isEnabled("more_ad_coins_reward")) {
                        int rewardCoins = viewModel.rewardCoins;
                        Number adReward = viewModel.continuousRewardAmount;
                        // A null continuousRewardAmount counts as 0. For example, with rewardCoins
                        // 0 and an amount of 20, the total becomes 20.
                        viewModel.rewardCoins = (adReward == null ? zero : adReward).intValue() + rewardCoins;
                        // 300 is passed as the event's type. Later watch-more closes keep whatever
                        // type the first flow set.
                        viewModel.rewardValue = 300;
                        viewModel.rewardStep = 1;
                        androidx.lifecycle.MutableLiveData<OneShotEvent<CoinMoreReportArgs>> rewardEvent = viewModel.rewardEvent;
                        String source = viewModel.reportSource;
                        int type = viewModel.rewardValue;
                        int total = viewModel.rewardCoins;
                        int count = viewModel.rewardStep;
                        Number balance = viewModel.balance.getValue();
                        int balanceValue = (balance != null ? balance : zero).intValue();
                        Bundle extras = viewModel.getExtraBundle();
                        CoinMoreReportArgs args = new CoinMoreReportArgs(source, type, total, count, balanceValue, extras);
                        // The event carries the running total, the step count and the current
                        // balance, with a null balance read as 0.
                        rewardEvent.setValue(new OneShotEvent<>(args));
                        return;
                    }
                }
                // Reset path: the running total is cleared, and any coins saved during this ad are
                // played into the balance animation once. pendingCoins is then zeroed so those
                // coins are not animated twice.
                viewModel.rewardCoins = 0;
                androidx.profileinstaller.d_2.C(unit, viewModel._continuousReward);
                int pending = viewModel.pendingCoins;
                if (pending > 0) {
                    viewModel.animateBalanceChange(pending);
                    viewModel.pendingCoins = 0;
                }
                return;
            }
            case 1: {
                y_2.r(oid, "oid");
                if (this.rewarded) {
                    viewModel.getClass();
                    if (AdRegistry.isEnabled("more_ad_coins_reward")) {
                        // Daily flow example: a dailyRewardAmount of 50, starting from rewardCoins
                        // 0, gives a total of 50 with step 1 and type 200.
                        viewModel.rewardCoins += viewModel.dailyRewardAmount;
                        viewModel.rewardValue = 200;
                        viewModel.rewardStep = 1;
                        androidx.lifecycle.MutableLiveData<OneShotEvent<CoinMoreReportArgs>> rewardEvent = viewModel.rewardEvent;
                        String source = viewModel.reportSource;
                        int type = viewModel.rewardValue;
                        int total = viewModel.rewardCoins;
                        int count = viewModel.rewardStep;
                        Number balance = viewModel.balance.getValue();
                        int balanceValue = (balance != null ? balance : zero).intValue();
                        Bundle extras = viewModel.getExtraBundle();
                        CoinMoreReportArgs args = new CoinMoreReportArgs(source, type, total, count, balanceValue, extras);
                        rewardEvent.setValue(new OneShotEvent<>(args));
                        return;
                    }
                }
                viewModel.rewardCoins = 0;
                androidx.profileinstaller.d_2.C(unit, viewModel._dailyReward);
                int pending = viewModel.pendingCoins;
                if (pending > 0) {
                    viewModel.animateBalanceChange(pending);
                    viewModel.pendingCoins = 0;
                }
                return;
            }
            case 2: {
                y_2.r(oid, "oid");
                if (this.rewarded) {
                    viewModel.getClass();
                    if (AdRegistry.isEnabled("more_ad_coins_reward")) {
                        // Watch-more adds the last reward again and increases the step, leaving
                        // rewardValue as the flow that started the chain set it. Continuing the
                        // daily example gives total 100 and step 2, with type still 200.
                        viewModel.rewardCoins += viewModel.lastReward;
                        viewModel.rewardStep++;
                        androidx.lifecycle.MutableLiveData<OneShotEvent<CoinMoreReportArgs>> rewardEvent = viewModel.rewardEvent;
                        String source = viewModel.reportSource;
                        int type = viewModel.rewardValue;
                        int total = viewModel.rewardCoins;
                        int count = viewModel.rewardStep;
                        Number balance = viewModel.balance.getValue();
                        int balanceValue = (balance != null ? balance : zero).intValue();
                        Bundle extras = viewModel.getExtraBundle();
                        CoinMoreReportArgs args = new CoinMoreReportArgs(source, type, total, count, balanceValue, extras);
                        rewardEvent.setValue(new OneShotEvent<>(args));
                        return;
                    }
                }
                // Unlike the other flows, a watch-more close without a reward also clears the type
                // and step, ending the chain.
                viewModel.rewardCoins = 0;
                viewModel.rewardValue = 0;
                viewModel.rewardStep = 0;
                int pending = viewModel.pendingCoins;
                if (pending > 0) {
                    viewModel.animateBalanceChange(pending);
                    viewModel.pendingCoins = 0;
                }
                return;
            }
            default: {
                y_2.r(oid, "oid");
                if (this.rewarded) {
                    viewModel.getClass();
                    if (AdRegistry.isEnabled("more_ad_coins_reward")) {
                        // Ad-coins flow: adds adRewardAmount and restarts the chain at step 1 with
                        // type 100.
                        viewModel.rewardCoins += viewModel.adRewardAmount;
                        viewModel.rewardValue = 100;
                        viewModel.rewardStep = 1;
                        androidx.lifecycle.MutableLiveData<OneShotEvent<CoinMoreReportArgs>> rewardEvent = viewModel.rewardEvent;
                        String source = viewModel.reportSource;
                        int type = viewModel.rewardValue;
                        int total = viewModel.rewardCoins;
                        int count = viewModel.rewardStep;
                        Number balance = viewModel.balance.getValue();
                        int balanceValue = (balance != null ? balance : zero).intValue();
                        Bundle extras = viewModel.getExtraBundle();
                        CoinMoreReportArgs args = new CoinMoreReportArgs(source, type, total, count, balanceValue, extras);
                        rewardEvent.setValue(new OneShotEvent<>(args));
                        return;
                    }
                }
                // Only the total is cleared here; rewardValue and rewardStep keep their old
                // values.
                viewModel.rewardCoins = 0;
                int pending = viewModel.pendingCoins;
                if (pending > 0) {
                    viewModel.animateBalanceChange(pending);
                    viewModel.pendingCoins = 0;
                }
                return;
            }
        }
    }

    /**
     * On a failed ad, flows 0, 1 and 3 reload their coins state, while flow 2 and any other kind
     * do nothing further.
     */
    @Override
    public final void onAdFailed(String oid, String errorMsg) {
        int kind = this.kind;
        CoinsCenterViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                y_2.r(oid, "oid");
                viewModel.loadContinuousCoinsState();
                return;
            case 1:
                y_2.r(oid, "oid");
                viewModel.loadDailyCoinsState();
                return;
            case 3:
                y_2.r(oid, "oid");
                viewModel.loadAdCoinsRewardState();
                return;
            default:
                y_2.r(oid, "oid");
                return;
        }
    }

    /**
     * When an ad is shown, flows 0, 1 and 3 report through the parent, reload their state and call
     * d_2.C with Unit and _loading. Other kinds only report through the parent and skip the
     * argument checks.
     */
    @Override
    public final void onAdShowReport(String oid, AdId adId) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        CoinsCenterViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                y_2.r(oid, "oid");
                y_2.r(adId, "adId");
                super.onAdShowReport(oid, adId);
                viewModel.loadContinuousCoinsState();
                androidx.profileinstaller.d_2.C(unit, viewModel._loading);
                return;
            case 1:
                y_2.r(oid, "oid");
                y_2.r(adId, "adId");
                super.onAdShowReport(oid, adId);
                viewModel.loadDailyCoinsState();
                androidx.profileinstaller.d_2.C(unit, viewModel._loading);
                return;
            case 3:
                y_2.r(oid, "oid");
                y_2.r(adId, "adId");
                super.onAdShowReport(oid, adId);
                viewModel.loadAdCoinsRewardState();
                androidx.profileinstaller.d_2.C(unit, viewModel._loading);
                return;
            default:
                super.onAdShowReport(oid, adId);
                return;
        }
    }

    /**
     * The repository is credited at reward time, before the ad closes; pendingCoins only defers
     * the on-screen balance animation until a reset path runs.
     */
    @Override
    public final void onAdRewardedReport(String oid, AdId adId) {
        int kind = this.kind;
        CoinsCenterViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                y_2.r(oid, "oid");
                y_2.r(adId, "adId");
                super.onAdRewardedReport(oid, adId);
                Number adReward = viewModel.continuousRewardAmount;
                // A null continuous amount is saved as 0.
                int reward = (adReward == null ? Integer.valueOf(0) : adReward).intValue();
                WallpapersRepository repository = viewModel.repository;
                repository.saveCoins(reward);
                // The continuous check-in is recorded after the coins are saved.
                repository.continuousCheckIn();
                viewModel.lastReward = reward;
                viewModel.pendingCoins += reward;
                return;
            }
            case 1: {
                y_2.r(oid, "oid");
                y_2.r(adId, "adId");
                super.onAdRewardedReport(oid, adId);
                int dailyCoins = viewModel.dailyRewardAmount;
                WallpapersRepository repository = viewModel.repository;
                repository.saveCoins(dailyCoins);
                repository.dailyCheckIn();
                viewModel.pendingCoins += dailyCoins;
                viewModel.lastReward = dailyCoins;
                return;
            }
            case 2:
                y_2.r(oid, "oid");
                y_2.r(adId, "adId");
                super.onAdRewardedReport(oid, adId);
                // Watch-more credits lastReward again, so its amount depends on the previous flow;
                // with lastReward 0, nothing is added.
                viewModel.repository.saveCoins(viewModel.lastReward);
                viewModel.pendingCoins += viewModel.lastReward;
                return;
            default: {
                y_2.r(oid, "oid");
                y_2.r(adId, "adId");
                super.onAdRewardedReport(oid, adId);
                // The ad-coins amount also becomes lastReward, so a following watch-more repeats
                // it.
                int watchMoreCoins = viewModel.adRewardAmount;
                viewModel.repository.saveCoins(watchMoreCoins);
                viewModel.pendingCoins += watchMoreCoins;
                viewModel.lastReward = watchMoreCoins;
                return;
            }
        }
    }
}
