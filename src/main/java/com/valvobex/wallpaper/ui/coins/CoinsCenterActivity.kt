/*
 * Runs the coin center screen: a recycler list bound to CoinsCenterViewModel, with ad slots,
 * dialogs and navigation driven by the view model's one-shot events. initViews copies the cached
 * source and extra bundle into the view model, attaches the adapter, and then either opens the
 * new-user reward dialog or arms a single watch-video dialog, logging a show event in both cases.
 * initData maps each view model event to an ad slot, a dialog or LuckyActivity, and registers
 * fragment result listeners. onResume closes the screen once ads are removed; otherwise it
 * refreshes view model state and shows reward slots, some limited to once a day.
 */
package com.valvobex.wallpaper.ui.coins

import app.coins.CoinsAdapter
import ads.AdRegistry
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.binding.ToolbarRecyclerBinding
import cache.AppCache
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.ad.loader.AdCallbackRouter
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs
import com.valvobex.wallpaper.data.model.args.WatchVideoArgs
import com.valvobex.wallpaper.misc.ad.ContinuousCoinsRewardAd
import com.valvobex.wallpaper.misc.ad.CoinsCenterNativeSlot
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.DailyCoinsRewardSlot
import com.valvobex.wallpaper.misc.ad.MoreAdCoinsRewardSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig
import event.EventObserver
import statusbar.StatusBarHeights

class CoinsCenterActivity : BaseActivity<ToolbarRecyclerBinding>() {

    /**
     * The view model comes from a factory lambda that receives this activity.
     */
    val viewModel: CoinsCenterViewModel by viewModels { com.bumptech.glide.g_2.B(this) }
    /**
     * Read from AppCache in initViews, empty when nothing is cached, and copied into
     * viewModel.source.
     */
    private var source: String = ""
    var hasShownDialog = false
    /**
     * The same listener instance is registered under "coins_center_native" and added to the native
     * slot, so both paths report to one router.
     */
    private val adListener = AdCallbackRouter(this, 6)

    override fun inflateBinding(): ToolbarRecyclerBinding =
        ToolbarRecyclerBinding.inflate(layoutInflater)

    override fun initData() {
        // Back arrow always directly closes
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        viewModel.showSubscribePageEvent.observe(this, EventObserver {
            retrofit2.a.M(this, "coin_center")
        })

        // Each load event registers the listener again under the same id before showing the native
        // slot.
        viewModel.loadNativeAdEvent.observe(this, EventObserver {
            AdRegistry.register("coins_center_native", adListener)
            CoinsCenterNativeSlot.INSTANCE.addListener(adListener)
            CoinsCenterNativeSlot.INSTANCE.show(this)
        })

        viewModel.showDailyCoinsAdEvent.observe(this, EventObserver {
            DailyCoinsRewardSlot.INSTANCE.show(this)
        })
        viewModel.showContinuousCheckInRewardEvent.observe(this, EventObserver {
            CoinsRewardAd.INSTANCE.show(this)
        })
        viewModel.showMoreAdCoinsEvent.observe(this, EventObserver {
            MoreAdCoinsRewardSlot.INSTANCE.show(this)
        })
        // The dialog opens only when the config flag holds true; a null or false value drops the
        // event.
        viewModel.navigateToMoreReportEvent.observe(this, EventObserver { reportArgs: CoinMoreReportArgs ->
            if (viewModel.isMoreReportConfigEnabled.value == true) {
                val dialog = CoinMoreReportDialogFragment()
                dialog.arguments =
                    bundleOf("arguments_args" to reportArgs)
                w_2.o0(dialog, supportFragmentManager, TAG)
            }
        })

        // These listeners are bound to this activity's lifecycle, so a result is delivered only
        // while it is started. The listener gets 0 here and 1 for the new-user key below.
        supportFragmentManager.setFragmentResultListener(
            "requestCode",
            this,
            CoinsResultListener(this, 0)
        )

        viewModel.noNetworkEvent.observe(this, EventObserver {
            app.internal.n.I(this, R.string.network_error)
        })

        supportFragmentManager.setFragmentResultListener(
            "new_user_reward_claimed",
            this,
            CoinsResultListener(this, 1)
        )

        // Open the lucky page
        viewModel.quizNavigation.observe(this, EventObserver {
            // This local shadows the field: "push" is kept, and any other value, including empty,
            // becomes "coin_task".
            val source = when (viewModel.source) {
                "push" -> "push"
                else -> "coin_task"
            }
            val intent = Intent(this, LuckyActivity::class.java)
            AppCache.put(source, "source")
            app.internal.n.x(this, intent)
        })
    }


    override fun initViews() {
        StatusBarHeights.setup(this, 0)

        source = AppCache.getString("source", "")
        // The cast yields null when no bundle is cached, so viewModel.extraBundle may be null.
        val extraBundle = AppCache.get("extraBundle") as Bundle?
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.source = source
        viewModel.extraBundle = extraBundle

        binding.recyclerView.adapter = CoinsAdapter(this, viewModel)
        // With no item animator, refreshed rows redraw without change animations.
        binding.recyclerView.itemAnimator = null

        // A claimed reward yields 0. Otherwise the remote Long is truncated to Int; for example,
        // 50 opens the dialog with int_data 50, while 0 or a negative value falls to the ad
        // branch.
        val newUserReward = if (PreferenceUtils.getBoolean("coin_new_user_reward_claimed", false)) {
            0
        } else {
            RemoteConfig.remoteConfig.getLong("coin_new_user_reward").toInt()
        }
        if (newUserReward > 0) {
            val fragment = NewUserRewardDialogFragment()
            fragment.arguments = bundleOf(
                "source" to source,
                "int_data" to newUserReward
            )
            w_2.o0(fragment, supportFragmentManager, TAG)
        } else {
            if (AppCache.isAdEnabled() && AdRegistry.isEnabled("ad_coins_reward")) {
                // The observer removes this owner's observers after the first event, so the
                // watch-video dialog opens at most once per activity instance.
                viewModel.showAdRewardEvent.observe(this, EventObserver { adRewardCoins: Int ->
                    val args = WatchVideoArgs(
                        source,
                        viewModel.coinsNum.value ?: 0,
                        adRewardCoins,
                        viewModel.extraBundle
                    )
                    val dialog = WatchVideoDialogFragment()
                    dialog.arguments = bundleOf("arguments_args" to args)
                    w_2.o0(dialog, supportFragmentManager, TAG)
                    Toast.makeText(
                        applicationContext,
                        R.string.get_more_coins_to_unlock,
                        Toast.LENGTH_SHORT
                    ).show()
                    viewModel.showAdRewardEvent.removeObservers(this)
                })
            }
        }
        // Runs on both branches; the coin count falls back to 0 and the source is written into the
        // bundle after it is built.
        val reportSource = viewModel.source
        val coins = viewModel.coinsNum.value ?: 0
        val bundle = w_2.s(coins, 2, viewModel.extraBundle)
        bundle.putString("source", reportSource)
        AnalyticsReporter.logEvent(bundle, "coin_center", "show")
    }

    override fun onDestroy() {
        // Release the coins center native ad
        AdRegistry.items.firstOrNull { it.oid == "coins_center_native" }?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        dispatchResume()
        // Once remove-ads is active the screen closes, and the refreshes and ad slots below are
        // skipped.
        if (SubscriptionState.hasRemoveAds()
        ) {
            finish()
            return
        }

        viewModel.refreshContinuousCheckInStatus()
        viewModel.loadTasks()
        viewModel.refreshOnReturn()
        ContinuousCoinsRewardAd.INSTANCE.show(this)
        MoreAdCoinsRewardSlot.INSTANCE.show(this)
        // A null time falls back to 0L, which is never today, so a missing show time still shows
        // the slot.
        if (!DateUtils.isToday(viewModel.continuousCheckInRewardShowTime.value ?: 0L)) {
            DailyCoinsRewardSlot.INSTANCE.show(this)
        }
        if (!DateUtils.isToday(viewModel.rewardShowTime.value ?: 0L)) {
            CoinsRewardAd.INSTANCE.show(this)
        }
        // Records the time of every resume, not just the first.
        PreferenceUtils.putLong(
            System.currentTimeMillis(),
            "coins_center_show_time"
        )

        // Let listeners know the coins center was shown
        supportFragmentManager.setFragmentResult("coins_center_shown", Bundle.EMPTY)

        if (com.bumptech.glide.e_2.b) {
            viewModel.repository.refreshCoinsBalance()
            // -1 marks a null count, so the text stays unchanged; a real balance of 0 is still
            // written as "0".
            val coins = viewModel.coinsNum.value ?: -1
            if (coins != -1) {
                viewModel.coinsText.value = coins.toString()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
