/*
 * Routes results back into WallpaperDetailTestActivity. As an activity-result callback it may show
 * an interstitial. As a fragment-result listener it reads a bundle from a coin, subsequent-page,
 * download or rating flow, then calls into the activity or its view model. The int given at
 * construction fixes which keys onFragmentResult reads: 0 to 3 each pick their own case, and any
 * other value takes the rating case.
 */
package com.valvobex.wallpaper.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import app.binding.ActivityWallpaperDetailTestBinding;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.args.WallpaperArgs;
import com.valvobex.wallpaper.ui.rateus.RateUsDialogFragment;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import ads.AdRegistry;

public final class DetailResultListener implements FragmentResultListener, ActivityResultCallback {

    // Selects which fragment result this listener handles
    public final int resultType;

    public final WallpaperDetailTestActivity activity;

    public DetailResultListener(WallpaperDetailTestActivity wallpaperDetailTestActivity, int i) {
        this.resultType = i;
        this.activity = wallpaperDetailTestActivity;
    }

    /**
     * The result must be a non-null Integer because it is cast and unboxed. The
     * "set_success_exit_i" interstitial shows only when the value is 2, hasRemoveAds is false and
     * the network is reachable, so other values skip the network check.
     */
    @Override
    public void onActivityResult(Object obj) {
        Integer it = (Integer) obj;
        int i = WallpaperDetailTestActivity.NO_FLAG_VALUE;
        final WallpaperDetailTestActivity testActivity = this.activity;
        if (it.intValue() == 2 && (!SubscriptionState.hasRemoveAds())) {
            Context applicationContext = testActivity.getApplicationContext();
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                AdRegistry.show(testActivity, "set_success_exit_i");
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.resultType) {
            case 0:
                int i = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                final WallpaperDetailTestActivity testActivity = this.activity;
                // Three outcomes follow from this value. The coins_not_enough_liked test changes
                // the liked state with 1. The coins_not_coin_change test hides the lucky views and
                // runs the coin unlock with false. Anything else, a missing key included, only
                // hides the lucky views.
                Object obj = bundle.get("coins_not_enough_result");
                if (y_2.g(obj, "coins_not_enough_liked")) {
                    testActivity.changeLikedState(1);
                } else if (y_2.g(obj, "coins_not_coin_change")) {
                    testActivity.setLuckyViewsVisible(false);
                    testActivity.getWallpaperViewModel().handleCoinUnlock(testActivity.getAppContext(), false);
                } else {
                    testActivity.setLuckyViewsVisible(false);
                }
                return;
            case 1:
                int i2 = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                final WallpaperDetailTestActivity testActivity2 = this.activity;
                // getInt falls back to 0 when the key is absent, so a missing code acts like an
                // explicit 0. RESULT_OK is -1 and starts the coin unlock.
                int resultCode = bundle.getInt("coin_check_resultCode", 0);
                if (resultCode == Activity.RESULT_OK) {
                    testActivity2.getWallpaperViewModel().unlockWithCoins();
                } else if (resultCode == 0) {
                    testActivity2.getWallpaperViewModel().getMutableCoinsDialog().setValue(false);
                }
                // Runs for every result code, so the coins-dialog flag always ends false.
                testActivity2.getWallpaperViewModel().getMutableCoinsDialog().setValue(false);
                return;
            case 2:
                int i3 = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                final WallpaperDetailTestActivity testActivity3 = this.activity;
                String string = bundle.getString("subsequent_page");
                if (string != null) {
                    // The hash test only narrows the choice; each match is confirmed with equals
                    // on the same literal. Any other value, or null, returns without effect.
                    int hashCode = string.hashCode();
                    if (hashCode != -852582424) {
                        if (hashCode == 2051535975 && string.equals("show_set_wallpaper_success")) {
                            testActivity3.launchSetWpSuccess(testActivity3.getSource(), "");
                            return;
                        }
                        return;
                    } else if (!string.equals("show_set_rate_dialog")) {
                        return;
                    } else {
                        Wallpaper wallpaper = (Wallpaper) testActivity3.getWallpaperViewModel().getWallpaper().getValue();
                        // No rating dialog appears until the view model holds a wallpaper. The
                        // args pair the activity's source with that wallpaper, and the resulting
                        // RateUsDialogFragment goes to w_2.o0 with the support fragment manager
                        // and TAG.
                        if (wallpaper != null) {
                            WallpaperArgs wallpaperArgs = new WallpaperArgs(testActivity3.getSource(), wallpaper);
                            RateUsDialogFragment rateUsDialogFragment = retrofit2.a.E(3, wallpaperArgs);
                            FragmentManager supportFragmentManager = testActivity3.getSupportFragmentManager();
                            String tag = testActivity3.getTAG();
                            w_2.o0(rateUsDialogFragment, supportFragmentManager, tag);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                int i4 = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                WallpaperDetailTestActivity testActivity4 = this.activity;
                // getBoolean defaults to false, so without download_result nothing changes.
                // Otherwise the wallpaper is marked downloaded and the set button is recolored and
                // relabeled.
                if (bundle.getBoolean("download_result")) {
                    testActivity4.setAlreadyDownloaded(true);
                    ((ActivityWallpaperDetailTestBinding) testActivity4.getBinding()).setWallpaperButton.setBackgroundColor(Color.parseColor("#FF0CDA92"));
                    ((ActivityWallpaperDetailTestBinding) testActivity4.getBinding()).setWallpaperButton.setText(testActivity4.getString(R.string.set_wallpaper_text));
                    if (bundle.getBoolean("download_next")) {
                        testActivity4.showSetAsFragment(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i5 = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                WallpaperDetailTestActivity testActivity5 = this.activity;
                // Only "rate_set_wallpaper_success" launches the success screen, with source
                // "unlock" and rate_follow_type, or "" when that key is absent.
                String string2 = bundle.getString("rate_as_result");
                if (string2 != null && string2.hashCode() == -1884845558 && string2.equals("rate_set_wallpaper_success")) {
                    String string3 = bundle.getString("rate_follow_type", "");
                    testActivity5.launchSetWpSuccess("unlock", string3);
                    return;
                }
                return;
        }
    }
}
