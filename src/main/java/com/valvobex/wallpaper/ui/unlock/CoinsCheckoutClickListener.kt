/*
 * Handles every click on the coin checkout sheet with one listener class, where the clickType
 * fixed at construction picks the branch; the fragment wires types 0 to 4 to its cancel, lucky,
 * OK, coins-entry and outside views. The listener holds no state of its own: it reads args,
 * wallpaper, binding and okClickRunnable from the fragment and writes resultCode back to it, so
 * the fragment's onViewCreated must have run before a click arrives.
 */
package com.valvobex.wallpaper.ui.unlock

import ads.AdRegistry
import android.content.Intent
import android.os.Bundle
import android.view.View
import cache.AppCache
import com.android.billingclient.api.w_2
import com.valvobex.ad.loader.AdCallbackRouter
import com.valvobex.jbox2d.gl.isNetworkConnected
import com.valvobex.wallpaper.misc.ad.UnlockSuccessEnterInterstitialSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.internal.n

class CoinsCheckoutClickListener(
    private val fragment: CoinsCheckoutDialogFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                w_2.r(fragment)
                // When args or its extraBundle is null, Bundle.EMPTY is used so the cancel event
                // is still logged.
                val bundle = fragment.args?.extraBundle ?: Bundle.EMPTY
                AnalyticsReporter.logEvent(bundle, "coin_checkout_dialog", "cancel_click")
            }

            1 -> {
                val activity = fragment.requireActivity()
                val wallpaper = fragment.wallpaper
                n.x(activity, Intent(activity, LuckyActivity::class.java).apply {
                    // The source and wallpaper go into AppCache under the keys "source" and
                    // "wallpaper", not into the Intent's extras; the wallpaper entry is skipped
                    // when the fragment has none.
                    AppCache.put("icon", "source")
                    if (wallpaper != null) {
                        AppCache.put(wallpaper, "wallpaper")
                    }
                })
            }

            2 -> {
                fragment.apply {
                    val okTV = binding.okTV
                    n.s(okTV)
                    val loadingBar = binding.loadingBar
                    n.H(loadingBar)
                    // The interstitial is only tried when online, without subscription, with the page enabled and not blocked
                    val shouldEnterUnlockSuccess = requireContext().isNetworkConnected
                            && !SubscriptionState.hasRemoveAds()
                            && unlockSuccessPageEnabled
                            && AdRegistry.isEnabled("unlock_success_enter_i")
                    if (shouldEnterUnlockSuccess) {
                        // The router is added before show() so callbacks from this showing reach
                        // the fragment.
                        UnlockSuccessEnterInterstitialSlot.INSTANCE.addListener(AdCallbackRouter(fragment, 12))
                        // If show() returns false, the OK step is posted on okTV after 1000 ms,
                        // and only while the fragment is still added; if it returns true, nothing
                        // is posted here.
                        if (!UnlockSuccessEnterInterstitialSlot.INSTANCE.show(requireActivity())) {
                            if (fragment.isAdded) {
                                binding.okTV.postDelayed(okClickRunnable, 1000L)
                            }
                        }
                    } else {
                        // The offline, subscribed, page-disabled or ad-disabled path posts the
                        // same runnable on the tapped view, so confirmation lands a second after
                        // the tap.
                        view.postDelayed(okClickRunnable, 1000L)
                    }
                }
                val bundle = fragment.args?.extraBundle ?: Bundle.EMPTY
                AnalyticsReporter.logEvent(bundle, "coin_checkout_dialog", "ok_click")
            }

            3 -> {
                fragment.apply {
                    // Setting 1 here means the host receives 1, not 0 or -1, when the view is
                    // later destroyed.
                    resultCode = 1
                    retrofit2.a.A(
                        requireActivity(),
                        "unlock",
                        args?.extraBundle
                    )
                }
            }

            else -> {
                // Type 4 (the outside area) and any unknown type end here, without the analytics
                // event that cancel logs.
                w_2.r(fragment)
            }
        }
    }
}
