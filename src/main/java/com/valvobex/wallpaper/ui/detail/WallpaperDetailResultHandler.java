/*
 * Turns activity results and fragment results from the wallpaper detail screen into actions on
 * WallpaperDetailActivity and its view model; the type code fixed at construction selects which
 * result an instance handles. The activity results are the after-set state, the unlock page's
 * result code, and the puzzle page, where a success unlocks the shown wallpaper and reports it to
 * analytics. The fragment results are the coins prompts, the page to show after setting, the
 * download sheet and the rate dialog. Every ad call here runs only for users who are not
 * subscribed and are online.
 */
package com.valvobex.wallpaper.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;

import ads.AdRegistry;
import app.binding.ActivityWallpaperDetailBinding;
import app.activity.OneShotEvent;
import androidx.core.content.ContextCompat;
import tracking.EventTracker;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.args.WallpaperArgs;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.rateus.RateUsDialogFragment;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import kotlin.Unit;

public final class WallpaperDetailResultHandler implements FragmentResultListener, androidx.activity.result.ActivityResultCallback
{
    public final int type;

    public final WallpaperDetailActivity activity;

    public WallpaperDetailResultHandler(final WallpaperDetailActivity activity, final int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object result) {
        switch (type){
            case 5:
                final Integer state = (Integer) result;
                final int default_FLAG = WallpaperDetailActivity.DEFAULT_FLAG;
                // A state of 2 shows the set_success_exit_i ad, and only for unsubscribed,
                // connected users.
                if (state.intValue() == 2 && !SubscriptionState.isSubscribed()) {
                    final Context applicationContext = activity.getApplicationContext();
                    if (NetworkUtils.isConnected(applicationContext)) {
                        AdRegistry.show(activity, "set_success_exit_i");
                    }
                }
                return;
            case 6:
                final ActivityResult activityResult = (ActivityResult) result;
                final int default_FLAG2 = WallpaperDetailActivity.DEFAULT_FLAG;
                // Only RESULT_OK is handled. A cancelled result, missing data or a missing
                // "result_code" extra is ignored.
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                final Intent data = activityResult.getData();
                String stringExtra;
                if (data != null) {
                    stringExtra = data.getStringExtra("result_code");
                }
                else {
                    stringExtra = null;
                }
                if (stringExtra == null) {
                    return;
                }
                // The hash comparison is a quick filter, and equals then confirms the exact
                // string. Only "apply" and "exit" act; any other code is ignored.
                final int hashCode = stringExtra.hashCode();
                if (hashCode != 3127582) {
                    if (hashCode == 93029230 && stringExtra.equals("apply")) {
                        if (!SubscriptionState.isSubscribed()) {
                            final Context applicationContext2 = activity.getApplicationContext();
                            if (NetworkUtils.isConnected(applicationContext2)) {
                                AdRegistry.show(activity, "unlock_success_apply_i");
                            }
                        }
                        // "apply" opens the set-as screen even for subscribers; only the ad
                        // depends on subscription and network.
                        activity.showSetAsFragment(false);
                    }
                    return;
                }
                if (stringExtra.equals("exit") && !SubscriptionState.isSubscribed()) {
                    final Context applicationContext3 = activity.getApplicationContext();
                    if (NetworkUtils.isConnected(applicationContext3)) {
                        AdRegistry.show(activity, "unlock_success_exit_i");
                    }
                }
                return;
            default:
                final ActivityResult puzzleResult = (ActivityResult) result;
                final int default_FLAG3 = WallpaperDetailActivity.DEFAULT_FLAG;
                final WallpaperDetailViewModel viewModel = activity.getViewModel();
                final kotlin.jvm.functions.Function0<Unit> onUnlockFailed = new OnPuzzleUnlockResultLambda(activity);
                // A cancelled result, missing data or a wallpaper that has not loaded ends with no
                // action. Only a returned result that fails the check calls onUnlockFailed, and a
                // missing result_code counts as 2, which is a failure.
                if (puzzleResult.getResultCode() == Activity.RESULT_OK) {
                    final Intent puzzleData = puzzleResult.getData();
                    if (puzzleData != null) {
                        puzzleData.getIntExtra("puzzle_play_mode", 1);
                        final Wallpaper wallpaper = (Wallpaper) viewModel.getWallpaper().getValue();
                        if (wallpaper != null) {
                            final String imageUrl = wallpaper.getImageUrl();
                            final int resultCode = puzzleData.getIntExtra("result_code", 2);
                            final String inputUri = puzzleData.getStringExtra("input_uri");
                            // Only a solved puzzle of the shown wallpaper unlocks it
                            if (resultCode == 1 && y_2.g(inputUri, imageUrl)) {
                                // The steps run in order: mark the wallpaper as unlocking, pass
                                // its lock type to updateUnlockedBy, call onWallpaperUnlocked,
                                // then set the same object back so wallpaper observers are
                                // notified. Last, it emits the apply event or the unlocked event,
                                // depending on getApplyAfterUnlock.
                                viewModel.setUnlocking(true);
                                final MutableLiveData<Wallpaper> wallpaperLive = viewModel.getMutableWallpaper();
                                final Wallpaper current = (Wallpaper) wallpaperLive.getValue();
                                if (current != null) {
                                    current.getState().updateUnlockedBy(current.getLock().getType());
                                    viewModel.onWallpaperUnlocked(current);
                                    wallpaperLive.setValue(current);
                                    if (viewModel.getApplyAfterUnlock()) {
                                        viewModel.getApplyEvent().setValue(new OneShotEvent<>(Boolean.TRUE));
                                    }
                                    else {
                                        viewModel.getUnlockedEvent().setValue(new OneShotEvent<>(Unit.INSTANCE));
                                    }
                                    final String source = viewModel.getSourcePage();
                                    // The same bundle, tagged with reason "puzzle", goes to both
                                    // AnalyticsReporter and EventTracker as a wallpaper unlock.
                                    final Bundle bundle = w_2.G(null, current, source);
                                    bundle.putString("reason", "puzzle");
                                    AnalyticsReporter.report(bundle, "wallpaper", "unlock");
                                    EventTracker.track(bundle, "wallpaper", "unlock");
                                }
                            }
                            else {
                                onUnlockFailed.invoke();
                            }
                        }
                    }
                }
                return;
        }

    }

    @Override
    public final void onFragmentResult(final String requestKey, final Bundle bundle) {
        switch (type){
            case 0: {
                final int default_FLAG = WallpaperDetailActivity.DEFAULT_FLAG;
                // coins_not_enough_liked changes the liked state, and coins_not_coin_change hides
                // the coin views and runs handleCoinUnlock again. Any other value, including a
                // missing one, only hides the coin views.
                final Object coinsResult = bundle.get("coins_not_enough_result");
                if (y_2.g(coinsResult, "coins_not_enough_liked")) {
                    activity.changeLikedStateForWallpaper(1);
                }
                else if (y_2.g(coinsResult, "coins_not_coin_change")) {
                    activity.setCoinViewsVisible(Boolean.FALSE);
                    activity.getViewModel().handleCoinUnlock(activity.getAppContext(), false);
                }
                else {
                    activity.setCoinViewsVisible(Boolean.FALSE);
                }
                return;
            }
            case 1: {
                final int default_FLAG = WallpaperDetailActivity.DEFAULT_FLAG;
                // A missing code reads as 0. A code of -1 first unlocks with coins, and every code
                // ends with the coins dialog flag set to false.
                final int resultCode = bundle.getInt("coin_check_resultCode", 0);
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        activity.getViewModel().getMutableCoinsDialog().setValue(Boolean.FALSE);
                    }
                }
                else {
                    activity.getViewModel().unlockWithCoins();
                }
                activity.getViewModel().getMutableCoinsDialog().setValue(Boolean.FALSE);
                return;
            }
            case 2: {
                final int default_FLAG3 = WallpaperDetailActivity.DEFAULT_FLAG;
                final String string = bundle.getString("subsequent_page");
                // Only the two known page keys act. The rate dialog also needs a loaded wallpaper
                // and is built from the activity's source and that wallpaper.
                if (string != null) {
                    final int hashCode2 = string.hashCode();
                    if (hashCode2 != -852582424) {
                        if (hashCode2 == 2051535975 && string.equals("show_set_wallpaper_success")) {
                            activity.openSetWpSuccess(activity.getSource(), "");
                        }
                    }
                    else if (string.equals("show_set_rate_dialog")) {
                        final Wallpaper wallpaper = (Wallpaper) activity.getViewModel().getWallpaper().getValue();
                        if (wallpaper != null) {
                            final WallpaperArgs args = new WallpaperArgs(activity.getSource(), wallpaper);
                            final RateUsDialogFragment instance = retrofit2.a.E(3, args);
                            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            final String className = activity.getClassName();
                            w_2.o0(instance, supportFragmentManager, className);
                        }
                    }
                }
                return;
            }
            case 3: {
                final int default_FLAG = WallpaperDetailActivity.DEFAULT_FLAG;
                // After a successful download, the hint flag is set and the main button gets the
                // detail background and the set-wallpaper text. If download_next is also set, it
                // goes straight to the set-as screen.
                if (bundle.getBoolean("download_result")) {
                    activity.setDownloadHintShown(true);
                    final ActivityWallpaperDetailBinding binding = (ActivityWallpaperDetailBinding) activity.getBinding();
                    final Object compatState = androidx.core.app.i_2.a_4;
                    final Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.bg_wallpaper_detail);
                    binding.setWallpaperButton.setBackground(drawable);
                    final ActivityWallpaperDetailBinding binding2 = (ActivityWallpaperDetailBinding) activity.getBinding();
                    final String text = activity.getString(R.string.set_wallpaper_text);
                    binding2.setWallpaperButton.setText(text);
                    if (bundle.getBoolean("download_next")) {
                        activity.showSetAsFragment(false);
                    }
                }
                return;
            }
            default: {
                final int default_FLAG = WallpaperDetailActivity.DEFAULT_FLAG;
                final String rateResult = bundle.getString("rate_as_result");
                // Only rate_set_wallpaper_success acts. It opens the success page with source
                // "unlock" and the follow type, which is empty when absent.
                if (rateResult != null && rateResult.hashCode() == -1884845558
                        && rateResult.equals("rate_set_wallpaper_success")) {
                    final String followType = bundle.getString("rate_follow_type", "");
                    activity.openSetWpSuccess("unlock", followType);
                }
                return;
            }
        }

    }
}
