/*
 * Once the spin reward ad has loaded, hands that slot to SubscriptionAwareAd.showInterstitial and
 * then calls show on the same slot with this activity.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import com.valvobex.wallpaper.misc.ad.SpinPageRewardSlot
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd

internal class SpinAdLoadedAction(
    private val activity: LuckyActivity
) : Function0<Unit> {

    override fun invoke() {
        SubscriptionAwareAd.showInterstitial(SpinPageRewardSlot.INSTANCE, activity)
        SpinPageRewardSlot.INSTANCE.show(activity)
    }
}
