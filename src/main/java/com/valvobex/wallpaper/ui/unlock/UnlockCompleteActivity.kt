/*
 * Runs the screen shown after a wallpaper is unlocked. initViews reads WallpaperArgs from
 * ArgsStore under "wallpaper_args_unlock", keeps the wallpaper and source, and may show an entry
 * interstitial. It then logs an "unlock_success" show event whose "reason" is derived from the
 * lock type. Apply and history clicks go through UnlockCompleteClickListener with indices 2 and 1.
 * Back logs a close event and returns RESULT_OK with result_code "exit". Each onResume fills the
 * native ad slot and calls show on three interstitial slots.
 */
package com.valvobex.wallpaper.ui.unlock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.databinding.ActivityUnlockCompleteBinding
import com.valvobex.wallpaper.misc.ad.UnlockSuccessEnterInterstitialSlot
import com.valvobex.wallpaper.misc.ad.UnlockSuccessApplyInterstitialSlot
import com.valvobex.wallpaper.misc.ad.UnlockSuccessExitInterstitialSlot
import com.valvobex.wallpaper.misc.ad.UnlockSuccessNativeSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.coins.lucky.LuckyAdBannerListener
import com.valvobex.wallpaper.ui.diy.setStatusBarColor
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import ads.AdRegistry as InterstitialHelper
import app.internal.n
import cache.AppCache as ArgsStore

class UnlockCompleteActivity : BaseActivity<ActivityUnlockCompleteBinding>() {

    /**
     * Both are set in initViews; source is empty when no args were stored.
     */
    internal var wallpaper: Wallpaper? = null
    internal var source: String = ""

    override fun inflateBinding(): ActivityUnlockCompleteBinding {
        val layoutInflater = layoutInflater
        // No parent is given, so the root is inflated without parent layout params.
        val binding = layoutInflater.inflate(R.layout.activity_unlock_complete, null, false)
        return ActivityUnlockCompleteBinding.bind(binding)
    }

    override fun initData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.tvApply.setOnClickListener { onApplyClick() }
        binding.ivHistory.setOnClickListener { onHistoryClick() }
    }

    private fun onHistoryClick() {
        UnlockCompleteClickListener(this@UnlockCompleteActivity, 1).onClick(binding.ivHistory)
    }

    private fun onApplyClick() {
        UnlockCompleteClickListener(this@UnlockCompleteActivity, 2).onClick(binding.tvApply)
    }

    override fun initViews() {
        setStatusBarColor(this)
        val arguments = ArgsStore.get("wallpaper_args_unlock") as WallpaperArgs?
        val isPuzzle = ArgsStore.unlockedPuzzle()
        source = arguments?.source.orEmpty()
        wallpaper = arguments?.wallpaper
        // The entry interstitial needs both no remove-ads and an available network.
        if (!SubscriptionState.hasRemoveAds() && NetworkUtils.isNetworkAvailable(applicationContext)) {
            InterstitialHelper.show(this, "unlock_success_enter_i")
        }
        val type: String
        // The lock type maps to the reason: 1 gives reward, 4 gives gift and 5 gives puzzle, while
        // any other type or a null lock gives none. Type 2 depends on unlockedPuzzle(), so type 2
        // with false gives "coin".
        when (wallpaper?.lock?.type) {
            2 -> if (isPuzzle) {
                type = "puzzle"
            } else {
                type = "coin"
            }

            1 -> type = "reward"
            4 -> type = "gift"
            5 -> type = "puzzle"
            else -> type = "none"
        }
        val currentWallpaper = wallpaper
        // The base bundle comes from w_2.G for puzzles and w_2.F otherwise; with no wallpaper, an
        // empty Bundle still receives the reason.
        val extras = if (isPuzzle) {
            if (currentWallpaper != null) w_2.G(null, currentWallpaper, source) else Bundle(0)
        } else {
            if (currentWallpaper != null) w_2.F(null, currentWallpaper, source) else Bundle(0)
        }
        extras.putString("reason", type)

        AnalyticsReporter.logEvent(extras, "unlock_success", "show")
    }

    override fun onBackPressed() {
        val currentWallpaper = wallpaper
        // The close event always uses "icon" as its source, not the stored source.
        AnalyticsReporter.logEvent(
            if (currentWallpaper != null) w_2.F(null, currentWallpaper, "icon") else Bundle.EMPTY,
            "unlock_success",
            "close"
        )
        val intent = Intent()
        intent.putExtra("result_code", "exit")
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        val nativeAdSlot = UnlockSuccessNativeSlot.INSTANCE
        val adLayout = binding.adLayout
        if (!SubscriptionState.hasRemoveAds()) {
            // adLayout is registered in pendingTasks on every non-subscriber resume, whether or
            // not an ad is loaded.
            pendingTasks.add(adLayout)
            // An empty layout is filled. When className matches either named screen, the ad is
            // reloaded even if one is already attached, after n.j runs on pendingTasks.
            if (adLayout.childCount <= 0 || className == "WallpaperDetailTestActivity" || className == "ThemeDetailActivity") {
                if (className == "WallpaperDetailTestActivity" || className == "ThemeDetailActivity") {
                    n.j(pendingTasks)
                    pendingTasks.add(adLayout)
                }
                if (nativeAdSlot.isLoaded()) {
                    nativeAdSlot.attachNativeAd(adLayout, lifecycle)
                } else {
                    nativeAdSlot.addListener(
                        LuckyAdBannerListener(this, nativeAdSlot, adLayout, 3)
                    )
                    nativeAdSlot.show(this)
                }
            }
        }
        // These three calls sit outside the remove-ads check, so they run on every resume for all
        // users.
        UnlockSuccessExitInterstitialSlot.INSTANCE.show(this)
        UnlockSuccessApplyInterstitialSlot.INSTANCE.show(this)
        UnlockSuccessEnterInterstitialSlot.INSTANCE.show(this)
    }

    companion object {
        const val requestCode = 0
    }
}
