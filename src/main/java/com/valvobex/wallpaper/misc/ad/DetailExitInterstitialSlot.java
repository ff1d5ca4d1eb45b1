/*
 * Counts calls for the detail_exit_i interstitial and passes only every period-th call after the
 * offset to SubscriptionAwareAd.showAd. Offset and period come from remote config on first use,
 * and all three values are static and shared by every instance.
 */
package com.valvobex.wallpaper.misc.ad;

import androidx.activity.ComponentActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;
import config.RemoteConfig;

public final class DetailExitInterstitialSlot extends SubscriptionAwareAd {
    public static final DetailExitInterstitialSlot INSTANCE = new DetailExitInterstitialSlot();

    public static int cachedOffset = -1;
    public static int cachedPeriod = -1;

    public DetailExitInterstitialSlot() {
        super("detail_exit_i");
    }
    public static int shownCount;

    // Shows the ad on every period-th call once the offset has been passed
    @Override
    public final boolean showAd(ComponentActivity activity, boolean skipSubscriptionCheck) {
        if (SubscriptionState.hasRemoveAds()) {
            return false;
        }

        // A cached value stays -1 only until the first read, unless the remote value is itself -1,
        // in which case it is fetched again on each call.
        if (cachedOffset == -1) {
            cachedOffset = (int) RemoteConfig.remoteConfig.getLong("detail_exit_i_offset");
        }
        if (cachedPeriod == -1) {
            cachedPeriod = (int) RemoteConfig.remoteConfig.getLong("detail_exit_i_period");
        }

        // A period below 1 returns before counting, which also keeps the % below from dividing by
        // zero.
        if (cachedPeriod < 1) {
            return false;
        }

        boolean shown = false;
        // Offset 0, period 2: counts 0, 2, 4 show and odd counts pass without an ad. The
        // remove-ads return and a failed show both leave shownCount unchanged.
        int adjusted = shownCount - cachedOffset;
        if (adjusted >= 0 && adjusted % cachedPeriod == 0) {
            shown = super.showAd(activity, skipSubscriptionCheck);
            if (!shown) {
                return false;
            }
        }

        shownCount++;
        return shown;
    }
}
