/*
 * Drives a rewarded coins ad for unlocking icons: a loaded ad is shown at once, and a reward marks
 * rewarded. Closing the ad reports that flag on the view model's unlockFlow before reloading the
 * ad, while a failure shows a network-error toast and also reloads.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

import app.ads.model.AdId
import adlistener.BaseAdListener
import ads.AdRegistry

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd

import kotlinx.coroutines.launch

class ChangeIconAdCallback(
    private val context: FragmentActivity,
    private val viewModel: ChangeIconViewModel
) : BaseAdListener() {

    /**
     * This flag is set only by onAdRewarded and never reset, so a reused instance keeps reporting
     * true.
     */
    var rewarded = false

    override fun onAdClosed(oid: String) {
        com.bumptech.glide.g_2.C(viewModel).launch {
            viewModel.unlockFlow.emit(rewarded)
        }
        // Looks up the registry entry with oid ad_coins_reward; nothing is loaded if none is
        // registered.
        AdRegistry.ads.firstOrNull { it.oid == "ad_coins_reward" }?.loadAd()
    }

    override fun onAdFailed(oid: String, errorMsg: String) {
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
        AdRegistry.ads.firstOrNull { it.oid == "ad_coins_reward" }?.loadAd()
    }

    override fun onAdLoaded(oid: String) {
        (context as? ComponentActivity)?.let {
            SubscriptionAwareAd.showAd(CoinsRewardAd.INSTANCE, it)
        }
    }

    override fun onAdDismissed(oid: String, adId: AdId) {
        super.onAdDismissed(oid, adId)
    }

    override fun onAdRewarded(oid: String, adId: AdId) {
        super.onAdRewarded(oid, adId)
        rewarded = true
    }
}
