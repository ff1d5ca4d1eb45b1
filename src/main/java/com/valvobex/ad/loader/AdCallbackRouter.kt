/*
 * Dispatches ad lifecycle callbacks to screen-specific handling. It picks the branch by the
 * integer kind given at construction and casts target to the type that branch expects. One class
 * thus serves as the listener for a proxy loader, the unlock screens, the success screens, the
 * coins center, several dialogs, the splash screen and a suspended coroutine. Each kind must be
 * paired with a target of the matching type, or the cast inside the callback throws
 * ClassCastException. Load, close, failure and reward events arrive separately, so one kind's
 * behaviour is spread over the four overrides; kind 11, for example, reacts to load, close and
 * failure.
 */
package com.valvobex.ad.loader

import adlistener.BaseAdListener
import app.ads.model.AdId
import app.ads.model.MaxNativeAdHolder
import ads.AdRegistry
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.icon.fragment.ChatWallpaperFragment
import com.valvobex.wallpaper.icon.fragment.WallpaperscreenFragment
import com.valvobex.wallpaper.icon.model.ApplyStatus
import com.valvobex.wallpaper.icon.model.UnlockManager
import com.valvobex.wallpaper.icon.ui.IconSuccessActivity
import com.valvobex.wallpaper.icon.ui.ThemeApplySuccessAct
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.PreviewNativeAdPlacement
import com.valvobex.wallpaper.misc.ad.SetAsNativeAdOp
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.coins.AppNativeAdItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity
import com.valvobex.wallpaper.ui.coins.CoinsLabelItem
import com.valvobex.wallpaper.ui.coins.CoinsTaskGroupItem
import com.valvobex.wallpaper.ui.coins.CoinsTitleItem
import com.valvobex.wallpaper.ui.coins.GmsNativeAdItem
import com.valvobex.wallpaper.ui.diy.apply.DiyApplyDialogFragment
import com.valvobex.wallpaper.ui.feed.DialogWallpaperDownloadFragment
import com.valvobex.wallpaper.ui.feed.WallpaperPreviewDialog
import com.valvobex.wallpaper.ui.puzzle.UpdateNativeAdControl
import com.valvobex.wallpaper.ui.splash.SplashActivity
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment
import kotlin.coroutines.Continuation
import app.internal.n

/**
 * BaseAdListener that routes callbacks based on an integer kind.
 *
 * [kind] defines which callback logic to execute in each callback method;
 * [target] is the object that logic acts on.
 */
class AdCallbackRouter(val target: Any, val kind: Int) : BaseAdListener() {

    /**
     * Never calls super; each kind alone decides what a successful load does. Kinds 3, 4, 7, 8 and
     * 9 first check that the screen is still resumed, so a load that finishes after the user has
     * left attaches or shows nothing.
     */
    override fun onAdLoaded(oid: String) {
        when (kind) {
            0 -> {
                val self = target as ProxyAdLoader
                // Fans out to every registered listener, passing the proxy's own oid rather than
                // the oid this callback received.
                for (listener in self.listeners) listener.onAdLoaded(self.oid)
            }

            1 -> {
                // For the two unlock screens (kinds 1 and 2), the CoinsRewardAd placement is shown
                // as soon as it loads; the reward itself is handled in onUserEarnedReward.
                SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, (target as ChatWallpaperFragment).requireActivity())
            }

            2 -> {
                SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, (target as WallpaperscreenFragment).requireActivity())
            }

            3 -> {
                val self = target as IconSuccessActivity
                if (self.isResumedState) {
                    SetAsNativeAdOp.INSTANCE.attachNativeAd((self.binding as binding.IconSuccessBinding).adFrame, self.lifecycle)
                }
            }

            4 -> {
                val self = target as ThemeApplySuccessAct
                if (self.isResumedState) {
                    SetAsNativeAdOp.INSTANCE.attachNativeAd((self.binding as app.binding.AdCardBinding).cardView, self.lifecycle)
                }
            }

            // This continuation may be resumed only once. Load success resumes it with true, and load
            // failure (kind 5 below) resumes it with false.
            5 -> {
                (target as Continuation<Boolean>).resumeWith(Result.success(true))
            }

            6 -> {
                val self = target as CoinsCenterActivity
                // hasShownDialog is set before the item list is examined, so the insertion is
                // tried at most once even when one of the early returns below is taken. The
                // STARTED check lets a load that finishes while the activity is stopped leave the
                // flag unset.
                if (!self.hasShownDialog && self.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    self.hasShownDialog = true
                    val vm = self.viewModel
                    val currentItems = vm.itemsLiveData.value ?: return
                    // Returns when a GmsNativeAdItem is already in the list, so a repeated load
                    // does not add a second item of that type.
                    if (currentItems.any { it is GmsNativeAdItem }) return
                    // Example: for [CoinsTitleItem, CoinsTaskGroupItem, ...] the index is 0 and
                    // the ad lands at position 1. If no item matches, the index is -1 and nothing
                    // is inserted.
                    val targetIndex = currentItems.indexOfFirst {
                        it is CoinsTaskGroupItem || it is CoinsLabelItem || it is CoinsTitleItem
                    }
                    if (targetIndex != -1) {
                        val adHolder = (AdRegistry.items.find {
                            it.oid == "coins_center_native"
                        }?.cache?.ad)
                        // Picks the list item type that matches the class of the cached ad. A
                        // missing cache or any other type ends the handler without changing the
                        // list.
                        val coinAdItem = when (adHolder) {
                            is NativeAd -> GmsNativeAdItem(adHolder)
                            is MaxNativeAdHolder -> AppNativeAdItem(adHolder)
                            else -> return
                        }
                        // A new list is built and assigned through setValue, so observers are
                        // notified; the current value is never modified in place.
                        val newItems = currentItems.toMutableList()
                        // The ad goes right after the first matching item
                        newItems.add(targetIndex + 1, coinAdItem)
                        vm.itemsLiveData.value = newItems
                    }
                }
            }

            7 -> {
                val self = target as DiyApplyDialogFragment
                if (self.isAdded && self.isResumed) {
                    SetAsNativeAdOp.INSTANCE.attachNativeAd(self.binding.adFrame, self.viewLifecycleOwner.lifecycle)
                }
            }

            8 -> {
                val self = target as DialogWallpaperDownloadFragment
                if (self.isAdded && self.isResumed) self.showAd()
            }

            9 -> {
                val self = target as WallpaperPreviewDialog
                if (self.isAdded && self.isResumed) {
                    self.showAd()
                    // After the preview dialog shows this ad, the next preview placement load is
                    // started with the dialog's activity.
                    PreviewNativeAdPlacement.INSTANCE.load(self.requireActivity())
                }
            }

            10 -> {
                (target as UpdateNativeAdControl<*>).tryShowAd()
            }

            11 -> {
                val self = target as SplashActivity
                // The still-running load job is cancelled and the field cleared before the splash
                // ad is shown; onAdFailedToLoad does the same before it navigates.
                self.loadAdJob?.let { job ->
                    if (job.isActive && !job.isCancelled) {
                        job.cancel(null)
                    }
                }
                self.loadAdJob = null
                self.tryShowSplashAd()
            }

            // CoinsCheckoutDialogFragment
            else -> {
                // Reached for kind 12 and for any kind not listed above, all treated as
                // CoinsCheckoutDialogFragment. postDelayed with zero delay queues okClickRunnable
                // on the view's thread instead of running it inside this callback, and isAdded
                // skips it once the fragment is detached.
                val self = target as CoinsCheckoutDialogFragment
                if (self.isAdded) {
                    self.binding.okTV.postDelayed(self.okClickRunnable, 0)
                }
            }
        }
    }

    /**
     * Only the splash screen reacts to a closed ad; every other kind ignores it and super is not
     * called. navigateToMain gets true here and false from the failure path, and the isFinishing
     * check keeps it from running on an activity that is already finishing.
     */
    override fun onAdClosed(oid: String) {
        when (kind) {
            11 -> {
                val self = target as SplashActivity
                if (!self.isFinishing) {
                    self.navigateToMain(true)
                }
            }
        }
    }

    /**
     * Unlike onAdLoaded, most branches here call super first. Kinds 0 and 5 do not, and kinds not
     * listed fall back to super alone.
     */
    override fun onAdFailedToLoad(oid: String, errorMsg: String) {
        when (kind) {
            0 -> {
                val self = target as ProxyAdLoader
                for (listener in self.listeners) listener.onAdFailedToLoad(self.oid, errorMsg)
            }

            1 -> {
                super.onAdFailedToLoad(oid, errorMsg)
                val self = target as ChatWallpaperFragment
                // For the unlock screens, a failed load shows a network error toast and then calls
                // the same two n helpers on the unlock button and on the loading view. Kind 2
                // passes progressBar where kind 1 passes loadingLayout.
                Toast.makeText(self.requireContext(), self.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                n.H(self.binding.tvUnlock)
                n.r(self.binding.loadingLayout)
            }

            2 -> {
                super.onAdFailedToLoad(oid, errorMsg)
                val self = target as WallpaperscreenFragment
                Toast.makeText(self.requireContext(), self.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                n.H(self.binding.tvUnlock)
                n.r(self.binding.progressBar)
            }

            5 -> {
                (target as Continuation<Boolean>).resumeWith(Result.success(false))
            }

            8 -> {
                super.onAdFailedToLoad(oid, errorMsg)
                val self = target as DialogWallpaperDownloadFragment
                // Both dialogs hide their ad container when no ad arrives.
                self.binding.adLayout.visibility = View.GONE
            }

            9 -> {
                super.onAdFailedToLoad(oid, errorMsg)
                val self = target as WallpaperPreviewDialog
                self.binding.adLayout.visibility = View.GONE
            }

            10 -> {
                // The refresh control does not retry at once; it schedules its next refresh.
                super.onAdFailedToLoad(oid, errorMsg)
                (target as UpdateNativeAdControl<*>).scheduleNextRefresh()
            }

            11 -> {
                super.onAdFailedToLoad(oid, errorMsg)
                val self = target as SplashActivity
                self.loadAdJob?.let { job ->
                    if (job.isActive && !job.isCancelled) {
                        job.cancel(null)
                    }
                }
                self.loadAdJob = null
                // Failure goes straight to the main screen with false, which sets it apart from
                // the ad-closed path that passes true.
                self.navigateToMain(false)
            }

            12 -> {
                super.onAdFailedToLoad(oid, errorMsg)
                val self = target as CoinsCheckoutDialogFragment
                if (self.isAdded) {
                    self.binding.okTV.postDelayed(self.okClickRunnable, 0)
                }
            }

            else -> super.onAdFailedToLoad(oid, errorMsg)
        }
    }

    /**
     * Only kinds 1 and 2 handle rewards, and both follow the same order: reset the screen flag,
     * show a toast, log analytics, update preferences, record the unlock, then detach and reload
     * the reward ad.
     */
    override fun onUserEarnedReward(oid: String, adId: AdId) {
        when (kind) {
            1 -> {
                super.onUserEarnedReward(oid, adId)
                val self = target as ChatWallpaperFragment
                self.loadingShown = false
                Toast.makeText(self.requireContext(), R.string.unlocked_successfully, Toast.LENGTH_SHORT).show()
                self.wallpaper?.title?.let { title ->
                    val bundle = Bundle()
                    bundle.putString("name", title)
                    AnalyticsReporter.logEvent(bundle, "w_theme_chat", "unlock")
                }
                if (!PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false)) {
                    // Runs only when the limited-unlock preference is off and the stored int for
                    // the wallpaper key is not -1. With a null wallpaper or key the left side is
                    // null, which differs from -1, so the test passes, but the inner let then does
                    // nothing.
                    if (self.wallpaper?.key?.let { PreferenceUtils.getInt(it) } != -1) {
                        self.wallpaper?.key?.let { key ->
                            PreferenceUtils.putInt(PreferenceUtils.getInt("application_create_count"), key)
                        }
                    }
                }
                val self2 = self.viewModel
                val key = self.wallpaperKey
                // The unlock is stored under the scope "chat" here, whereas kind 2 stores it under
                // the screen position. A null or empty key skips both the store and the APPLY
                // state change.
                if (!key.isNullOrEmpty()) {
                    UnlockManager.setUnlockStatus(key, "chat", true)
                    self2.mutableRewardState.value = ApplyStatus.APPLY
                }
                // The unlock is stored: this handler stops listening, or the reloaded ad would show again.
                AdRegistry.removeListener("ad_coins_reward", this)
                // After detaching, this starts a fresh load of the reward placement using the
                // fragment's activity.
                AdRegistry.items.find { it.oid == "ad_coins_reward" }?.load(self.requireActivity())
            }

            2 -> {
                super.onUserEarnedReward(oid, adId)
                val self = target as WallpaperscreenFragment
                self.applyShown = false
                Toast.makeText(self.requireContext(), R.string.unlocked_successfully, Toast.LENGTH_SHORT).show()
                if (!PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false)) {
                    if (self.wallpaper?.key?.let { PreferenceUtils.getInt(it) } != -1) {
                        self.wallpaper?.key?.let { key ->
                            PreferenceUtils.putInt(PreferenceUtils.getInt("application_create_count"), key)
                        }
                    }
                }
                // Position 0 logs the lockscreen event; every other position logs the homescreen
                // event.
                if (self.position == 0) {
                    self.wallpaper?.title?.let { title ->
                        val bundle = Bundle()
                        bundle.putString("name", title)
                        AnalyticsReporter.logEvent(bundle, "w_theme_lockscreen", "unlock")
                    }
                } else {
                    self.wallpaper?.title?.let { title ->
                        val bundle = Bundle()
                        bundle.putString("name", title)
                        AnalyticsReporter.logEvent(bundle, "w_theme_homescreen", "unlock")
                    }
                }
                val self2 = self.viewModel
                val key = self.wallpaperKey
                val pos = self.position
                if (!key.isNullOrEmpty()) {
                    // Example: position 1 stores the unlock for this key under the scope "1".
                    UnlockManager.setUnlockStatus(key, pos.toString(), true)
                    self2.mutableApplyStatus.value = ApplyStatus.APPLY
                }
                // The unlock is stored: this handler stops listening, or the reloaded ad would show again.
                AdRegistry.removeListener("ad_coins_reward", this)
                AdRegistry.items.find {
                    it.oid == "ad_coins_reward"
                }?.load(self.requireActivity())
            }

            else -> super.onUserEarnedReward(oid, adId)
        }
    }
}
