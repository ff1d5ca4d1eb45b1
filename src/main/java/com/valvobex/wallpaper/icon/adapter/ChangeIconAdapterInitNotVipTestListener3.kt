/*
 * Unlocks one icon after a rewarded ad when its row's unlock button is clicked. Guards drop the
 * click if the row is masked or loading, if any row already holds adapter.expandedPosition, if
 * there is no network, or if there is no view model or tracked activity. The handler then shows a
 * spinner, claims expandedPosition, registers a RewardAdListener on the shared CoinsRewardAd and
 * shows the ad. The callback restores the button and releases expandedPosition. On success it also
 * marks the icon unlocked, logs the event, refreshes the row and persists the unlock.
 */
package com.valvobex.wallpaper.icon.adapter

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import app.binding.AppIconUnlockBaseBinding
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.icon.model.IconData
import com.valvobex.wallpaper.icon.viewmodel.RewardAdListener
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd
import com.valvobex.wallpaper.icon.viewmodel.ChangeIconViewModel
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.MainCoroutineScope
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.activity.ActivityTracker
import viewholder.AppIconViewHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class ChangeIconAdapterInitNotVipTestListener3(
    private val
    binding: AppIconUnlockBaseBinding,
    private val
    adapter: ChangeIconAdapter,
    private val
    holder: AppIconViewHolder,
    private val
    iconData: IconData,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // A visible mask or spinner means this row can't take the click, so a second tap while
        // loading is dropped.
        if (binding.mask.visibility == View.VISIBLE) return
        if (binding.loadingView.visibility == View.VISIBLE) return
        // An expandedPosition other than -1 means some row already has an ad request in flight, so
        // only one runs at a time.
        if (adapter.expandedPosition != -1) return
        if (!NetworkUtils.isNetworkAvailable(binding.btnUnlock.context)) {
            Toast.makeText(binding.btnUnlock.context, R.string.network_error, Toast.LENGTH_SHORT).show()
            return
        }
        if (adapter.viewModel == null) return
        val activity = ActivityTracker.currentActivityRef?.get() as? android.app.Activity ?: return
        binding.tvUnlock.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        // The listener callback below resets this to -1 whether or not the ad succeeds.
        adapter.expandedPosition = holder.layoutPosition
        activity?.let { activity ->
            CoinsRewardAd.INSTANCE.load(activity)
            CoinsRewardAd.INSTANCE.addListener(
                RewardAdListener(
                    activity
                ) { isSuccess ->
                    binding.tvUnlock.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                    adapter.expandedPosition = -1
                    if (isSuccess) {
                        iconData.unlock = true
                        Toast.makeText(binding.tvUnlock.context, R.string.unlocked_successfully, Toast.LENGTH_SHORT)
                            .show()
                        val bundle = Bundle()
                        bundle.putString("name", adapter.themeName)
                        AnalyticsReporter.logEvent(bundle, "w_theme_icon", "unlock")
                        adapter.notifyItemChanged(holder.layoutPosition)

                        // Persists the unlock off the click path. A null img skips this step,
                        // although iconData.unlock is already true.
                        MainCoroutineScope.INSTANCE.async {
                            iconData.img?.let { ChangeIconViewModel.unlockIcon(it) }
                        }
                    }
                    // Emitted on both outcomes, so collectors get the result paired with the icon.
                    MainCoroutineScope.INSTANCE.launch {
                        adapter.selectNotVipEvents.emit(Pair(isSuccess, iconData))
                    }
                })
            if (CoinsRewardAd.INSTANCE.isLoaded) {
                if (activity is ComponentActivity) {
                    SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, activity)
                }
            } else {
                CoinsRewardAd.INSTANCE.show(activity)
            }
        }

    }

}
