/*
 * Handles a tap in the limited dialog. With no network, it passes R.string.network_error to w_2.p0
 * and stops. Otherwise it shows the dialog's lvLoading spinner and hides the count. It then loads
 * CoinsRewardAd and attaches a ChangeIconAdCallback tied to the icon ViewModel. Finally, it shows
 * the ad in one of two ways, depending on whether it has loaded.
 */
package com.valvobex.wallpaper.icon.fragment

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.j_2
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.icon.viewmodel.ChangeIconAdCallback
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd

internal class LimitedDialogClickHandler(private val fragment: ThemeIconFragment, private val dialog: Dialog, private val tvCount: TextView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val context = this.fragment.requireContext()
        // Returning early leaves the spinner hidden and the count visible, so the dialog stays
        // unchanged.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            w_2.p0(this.fragment, R.string.network_error)
            return
        }

        val loading = this.dialog.findViewById<ProgressBar>(R.id.lvLoading)
        loading.visibility = View.VISIBLE
        // INVISIBLE keeps tvCount's space, so the layout does not shift while loading.
        this.tvCount.visibility = View.INVISIBLE

        val viewModel = this.fragment.iconViewModel
        val activity = this.fragment.requireActivity()
        this.fragment.viewLifecycleOwner
        if (activity is Activity) {
            val rewardAd = CoinsRewardAd
            rewardAd.load()
            rewardAd.addListener(ChangeIconAdCallback(activity, viewModel))
            // When loaded, the ad goes through SubscriptionAwareAd only if the activity is also a
            // j_2; otherwise show(activity) is called directly.
            if (rewardAd.isLoaded()) {
                if (activity is j_2) {
                    SubscriptionAwareAd.showInterstitial(rewardAd, activity)
                }
            } else {
                rewardAd.show(activity)
            }
        }
    }
}
