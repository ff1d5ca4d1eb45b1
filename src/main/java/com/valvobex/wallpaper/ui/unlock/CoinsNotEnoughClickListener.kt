/*
 * Handles clicks on the not-enough-coins sheet, with clickType choosing the branch. Type 0 passes
 * a "coins_not_enough_liked" result under "coins_not_enough_request" to o_2.v. Types 1 and 4 make
 * the same retrofit2.a.A call with true, and only 4 logs get_more_click. Type 2 stores lucky-page
 * data and calls n.x. Type 3 calls retrofit2.a.M and logs vip_unlock_click. Any other type passes
 * the fragment to w_2.r.
 */
package com.valvobex.wallpaper.ui.unlock

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cache.AppCache
import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import app.internal.n
import app.internal.o_2

class CoinsNotEnoughClickListener(
    val fragment: CoinsNotEnoughDialogFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // No analytics event is logged for this branch.
                o_2.v(
                    bundleOf("coins_not_enough_result" to "coins_not_enough_liked"),
                    "coins_not_enough_request",
                    fragment
                )
            }

            1 -> {
                fragment.apply {
                    // This is the same call as branch 4, but without its get_more_click event.
                    retrofit2.a.A(
                        requireActivity(),
                        "unlock",
                        args?.extraBundle,
                        true
                    )
                }
            }

            2 -> {
                val activity = fragment.requireActivity()
                val wallpaper = fragment.wallpaper
                n.x(activity, Intent(activity, LuckyActivity::class.java).apply {
                    // As in the checkout listener, these values go into AppCache rather than the
                    // Intent's extras.
                    AppCache.put("icon", "source")
                    if (wallpaper != null) {
                        AppCache.put(wallpaper, "wallpaper")
                    }
                })
            }

            3 -> {
                retrofit2.a.M(
                    fragment.requireActivity(),
                    "not_enough_dialog"
                )
                // The event is logged after the call, with Bundle.EMPTY when there are no extras.
                val bundle = fragment.args?.extraBundle ?: Bundle.EMPTY
                AnalyticsReporter.logEvent(bundle, "coin_not_enough_dialog", "vip_unlock_click")
            }

            4 -> {
                fragment.apply {
                    retrofit2.a.A(
                        requireActivity(),
                        "unlock",
                        args?.extraBundle,
                        true
                    )
                }
                val bundle = fragment.args?.extraBundle ?: Bundle.EMPTY
                AnalyticsReporter.logEvent(bundle, "coin_not_enough_dialog", "get_more_click")
            }

            else -> {
                // Every clickType other than 0 to 4 ends here.
                w_2.r(fragment)
            }
        }
    }
}
