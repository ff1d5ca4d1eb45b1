/*
 * Runs the lucky spin wheel screen. initViews reads source and wallpaper from AppCache and wires
 * the wheel, the spin button and the close and retry clicks. initData registers the reward ad
 * listener and observes the view model, and each luckyResult fills LuckyPrizeSelector with
 * cumulative weights, restores the server's picked indexes and sets the button state. A button tap
 * goes through handleSpinCode to requestSpin, which either spins at once for a free spin or shows
 * the reward ad; the ad callbacks come back through handleSpinResult, which picks a prize index
 * and spins the wheel. onStop writes the picked indexes, the wheel list and the countdown state
 * into luckyConfig and saves it to cache.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.activity.OneTimeObserver
import ads.AdRegistry
import app.binding.ActionTextStateBinding
import app.binding.ActivityLuckyBinding
import app.binding.CoinsLuckyBinding
import cache.AppCache
import callback.FunCallBack
import statusbar.StatusBarHeights
import com.android.billingclient.api.w_2
import com.bumptech.glide.f_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.toProbabilityList
import com.valvobex.wallpaper.misc.ad.SpinPageNativeSlot
import com.valvobex.wallpaper.misc.ad.SpinPageRewardSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyStore
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.internal.n

class LuckyActivity : BaseActivity<ViewBinding>(), FunCallBack {

    /**
     * Codes 11 to 14 go to spinView.applySpinState and come back from its onSpinClick into
     * handleSpinCode; onStop treats SPIN_STATE_COUNTDOWN as a running countdown when saving
     * configState.
     */
    companion object {
        
        const val SPIN_STATE_COUNTDOWN = 11
        const val SPIN_STATE_PLAY_AD = 12
        const val SPIN_STATE_LOADING = 13
        const val SPIN_STATE_FREE = 14
        
        /**
         * Milliseconds that ShowAwardCoinDialogAction waits before it shows the award dialog.
         */
        const val AWARD_COIN_DELAY = 500L
    }

    /**
     * Set from AppCache in initViews and sent with the show event in onPostCreate; because it is
     * lateinit, it must be assigned before that read.
     */
    lateinit var source: String
    /**
     * Optional; it is added to the analytics bundle only when it is non-null.
     */
    var wallpaper: Wallpaper? = null
    
    lateinit var errorBinding: ActionTextStateBinding
    
    lateinit var luckyBinding: CoinsLuckyBinding
    
    /**
     * Created lazily on first access by the viewModels delegate, with the factory returned by
     * g_2.B(this).
     */
    val viewModel: LuckyViewModel by viewModels { g_2.B(this) }
    
    /**
     * Assigned by AwardCoinDialogAction; onDestroy sets its callback to null so the dialog stops
     * pointing back at this activity.
     */
    var awardCoinDialog: LuckyAwardDialogFragment? = null
    
    /**
     * Registered under "spin_page_reward" in initData and removed from that item in onDestroy.
     */
    val rewardAdListener = LuckySpinAdListener(this)
    
    /**
     * Holds the raw prize probabilities (allItems), their cumulative weights and the picked
     * indexes and weights. The luckyResult observer fills it, handleSpinResult draws from it,
     * onStop saves its picks, and it is reset on destroy or when the server asks for a reset.
     */
    val probabilityHelper = LuckyPrizeSelector()
    
    /**
     * Called with true for a free spin or an earned reward, and with false when the ad closed
     * without a reward.
     */
    fun handleSpinResult(rewarded: Boolean) {
        if (rewarded) {
            val selector = probabilityHelper
            var targetIndex = -1
            // Once every prize has been picked, no index is chosen and spinTo still receives -1.
            if (selector.pickedIndexes.size < selector.allItems.size) {
                // Example for the last remaining prize: weights [0.2, 0.5, 1.0] with 0.2 and 1.0
                // already in pickedWeights leave only index 1, which is then marked as picked.
                if (selector.remainingCount == 1) {
                    // Take the last prize whose cumulative value has not been drawn yet
                    selector.weights.forEachIndexed { index, value ->
                        if (!selector.pickedWeights.contains(value)) {
                            targetIndex = index
                        }
                    }
                    selector.markPicked(targetIndex)
                } else {
                    targetIndex = selector.pickRandomIndex()
                }
            }
            luckyBinding.luckyView.spinTo(targetIndex)
        } else {
            n.I(this, R.string.cancel)
            // Without a reward, the button returns to the ad state and the wheel is unlocked, so
            // the user can tap again.
            luckyBinding.spinView.applySpinState(SPIN_STATE_PLAY_AD)
            luckyBinding.luckyView.setLuckySpinWorking(false)
        }
    }

    /**
     * Logs a "coin_spin"/"show" event whose bundle carries the source, the balance (0 while the
     * LiveData is empty) and, if present, the wallpaper.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val source = source
        val balance = viewModel.coinsBalance.value ?: 0
        val wallpaper = wallpaper
        val bundle = Bundle().apply {
            putString("source", source)
            w_2.s(balance, 2, this)
            wallpaper?.let { w_2.F(this, it, source) }
        }
        AnalyticsReporter.logEvent(bundle, "coin_spin", "show")
    }

    /**
     * The reward slot's show runs on every resume, before the remove-ads check; only the native ad
     * below depends on that check.
     */
    override fun onResume() {
        super.onResume()
        SpinPageRewardSlot.INSTANCE.show(this)
        val nativeSlot = SpinPageNativeSlot.INSTANCE
        val adLayout = luckyBinding.frameLayout
        if (SubscriptionState.hasRemoveAds()) {
            return
        }
        pendingTasks.add(adLayout)
        // If the ad layout already has children, the native ad already attached is kept, except on
        // the two named pages, which always reload it.
        val hasAdContainer = adLayout.childCount > 0
        val className = className
        val isRestrictedPage = className == "WallpaperDetailTestActivity" || className == "ThemeDetailActivity"
        if (hasAdContainer && !isRestrictedPage) {
            return
        }
        if (isRestrictedPage) {
            n.j(pendingTasks)
            pendingTasks.add(adLayout)
        }
        // A loaded native ad is attached right away and tied to this lifecycle; otherwise a
        // LuckyAdBannerListener waits for the load and show is requested.
        if (nativeSlot.isLoaded) {
            nativeSlot.attachNativeAd(adLayout, lifecycle)
        } else {
            nativeSlot.addListener(LuckyAdBannerListener(this, nativeSlot, adLayout, 0))
            nativeSlot.show(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Posts message 11 to the wheel's handler after 500 ms; onStop removes it so it does not
        // fire while the activity is stopped.
        luckyBinding.luckyView.timeHandler.sendEmptyMessageDelayed(11, 500L)
    }

    override fun onStop() {
        super.onStop()
        luckyBinding.luckyView.timeHandler.removeMessages(11)
        val currentViewModel = viewModel
        // The picked indexes and LuckyStore.luckList are copied into new lists, so later changes
        // to the selector or the store do not alter the config being saved.
        val alreadyLotteryList = probabilityHelper.pickedIndexes.toMutableList()
        val luckyConfig = currentViewModel.luckyConfig
        luckyConfig.alreadyLotteryList = alreadyLotteryList
        luckyConfig.luckyList = ArrayList(LuckyStore.luckList)
        // A value of 1 marks a running countdown; the luckyResult observer starts a countdown
        // again when configState comes back as 1.
        luckyConfig.configState = if (luckyBinding.spinView.spinState == SPIN_STATE_COUNTDOWN) 1 else 0
        viewModel.saveLuckyConfigToCache()
    }

    override fun onDestroy() {
        // The dialog is released and the selector cleared before the reward listener is detached
        // from the spin_page_reward item and super.onDestroy runs.
        awardCoinDialog?.callback = null
        probabilityHelper.reset()
        val spinRewardSlot = AdRegistry.items.find { it.oid == "spin_page_reward" }
        spinRewardSlot?.removeAdLoadListener(rewardAdListener)
        super.onDestroy()
    }

    /**
     * Only ever returns FREE or PLAY_AD; countdown and loading are set elsewhere. For example,
     * when the time check passes, exemptAdNumber 0 gives SPIN_STATE_FREE, while 1 gives
     * SPIN_STATE_PLAY_AD.
     */
    fun getSpinStateCode(): Int {
        val currentViewModel = viewModel
        val luckyConfig = currentViewModel.luckyConfig
        // Free spins only apply on the same day while no exempt spin has been used
        val isFree = w_2.U(currentViewModel.serverTime, luckyConfig.exemptAdTime) && luckyConfig.exemptAdNumber < 1
        return if (isFree) SPIN_STATE_FREE else SPIN_STATE_PLAY_AD
    }

    /**
     * Animates the balance from the current coins by the prize value (both 0 if unknown). When the
     * animation ends, it saves currentLucky's value as it stands then through
     * coinsRepository.saveCoins and then calls onFinish.
     */
    fun startCoinBalanceAnime(onFinish: () -> Unit = {}) {
        val coins = viewModel.coinsBalance.value ?: 0
        val awardCoins = viewModel.currentLucky?.value ?: 0
        luckyBinding.coinsView.launchAnime(f_2.p(this), coins, awardCoins, 0L) {
            val awardCoin = viewModel.currentLucky?.value ?: 0
            viewModel.coinsRepository.saveCoins(awardCoin)
            onFinish()
        }
    }

    override fun initData() {
        // Listeners left on an existing spin_page_reward item are dropped before rewardAdListener
        // is registered for that id.
        AdRegistry.items.find { it.oid == "spin_page_reward" }?.removeAdLoadListeners()
        AdRegistry.register("spin_page_reward", rewardAdListener)
        
        val currentViewModel = viewModel
        
        // Keeps the balance text in step with every coinsBalance change.
        currentViewModel.coinsBalance.observe(this) { coins ->
            luckyBinding.coinsView.setBalanceText(coins.toString())
        }

        currentViewModel.isLuckyLoading.observe(this) { isLoading ->
            (binding as ActivityLuckyBinding).loadingView.isVisible = isLoading
            if (isLoading) {
                n.r(errorBinding.root)
                n.r(luckyBinding.root)
            }
        }

        currentViewModel.loadLuckyError.observe(this, OneTimeObserver {
            n.r((binding as ActivityLuckyBinding).loadingView)
            n.r(luckyBinding.root)
            n.H((binding as ActivityLuckyBinding).errorBinding.root)
        })

        // Applies a loaded spin configuration: it copies the countdown and luck fields into
        // luckyConfig, refreshes the exempt-ad fields, rebuilds the selector from luckyList and
        // restores the picks, then sets the button state and any countdown.
        currentViewModel.luckyResult.observe(this) { result ->
            n.r((binding as ActivityLuckyBinding).loadingView)
            n.r(errorBinding.root)
            n.H(luckyBinding.root)

            val luckyList = result.luckyList
            
            val luckyConfig = viewModel.luckyConfig
            luckyConfig.configState = result.configState
            luckyConfig.startCountDownTime = result.startCountDownTime
            luckyConfig.luckNumber = result.luckNumber
            
            // The server value is scaled by 1000 before it is compared with exemptAdTime and
            // stored; for example, 1500 becomes 1500000.
            val serverTime = result.serverTime * 1000L
            
            // Both branches store the new time; exemptAdNumber keeps the server count only when
            // w_2.U passes and is otherwise reset to 0.
            if (w_2.U(serverTime, result.exemptAdTime)) {
                luckyConfig.exemptAdTime = serverTime
                luckyConfig.exemptAdNumber = result.exemptAdNumber
            } else {
                luckyConfig.exemptAdTime = serverTime
                luckyConfig.exemptAdNumber = 0
            }

            val isReset = result.isResetLucky
            // The reset happens before the selector is refilled, so the server's
            // alreadyLotteryList below becomes the only record of picks.
            if (isReset) {
                probabilityHelper.reset()
            }
            
            // This must follow the exempt-ad updates above, because getSpinStateCode reads them.
            val spinStateCode = getSpinStateCode()
            luckyBinding.spinView.applySpinState(spinStateCode)
            
            // A null list leaves the selector and the wheel exactly as they were.
            if (luckyList != null) {
                val probabilityList = luckyList.toProbabilityList()
                val probabilities = probabilityHelper.allItems
                // Clearing before the add means a repeated result replaces the prizes instead of
                // appending to them.
                probabilities.clear()
                probabilities.addAll(probabilityList)
                val cumulativeProbabilities = probabilityHelper.weights
                cumulativeProbabilities.clear()
                var total = 0.0
                for (probability in probabilities) {
                    total += probability
                }
                // Running share of the total for each prize
                var sum = 0.0
                // Example: probabilities [1, 3, 6] give a total of 10 and weights [0.1, 0.4, 1.0].
                for (probability in probabilities) {
                    sum += probability
                    cumulativeProbabilities.add(sum / total)
                }
                // For non-negative probabilities, the running sums already rise, so the sort keeps
                // them in index order, aligned with allItems.
                cumulativeProbabilities.sort()
                val alreadyLotteryList = result.alreadyLotteryList
                // Indexes the server reports as drawn are marked, so handleSpinResult counts them
                // as already picked.
                if (!alreadyLotteryList.isNullOrEmpty()) {
                    for (index in alreadyLotteryList) {
                        probabilityHelper.markPicked(index)
                    }
                }
                luckyBinding.luckyView.bindLuckyList(luckyList)
            }
            
            // Matches onStop, which saves configState 1 while the countdown state is shown.
            if (result.configState == 1) {
                luckyBinding.spinView.startCountDown(result.residueCountTime)
            }
        }
    }

    /**
     * Builds the binding by hand: each required view is looked up in turn, and the id being
     * checked is tracked per parent (missingId for the root, errorMissingId for the error view,
     * groupMissingId for the lucky group). The first null lookup falls through to the throw for
     * its parent and names that id. For example, a missing retryBtn leaves errorMissingId at
     * R.id.retryBtn and reaches the throw that uses errorView.resources.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_lucky, null, false)
        // Starts at error_view, so a missing error view is the one named by the final throw.
        var missingId = R.id.error_view
        val errorView = g_2.q<android.view.View>(R.id.error_view, view)
        if (errorView != null) {
            var errorMissingId = R.id.empty_layout
            val emptyLayout = g_2.q(R.id.empty_layout, errorView) as Group?
            if (emptyLayout != null) {
                errorMissingId = R.id.errorIV
                val errorIv = g_2.q(R.id.errorIV, errorView) as ImageView?
                if (errorIv != null) {
                    errorMissingId = R.id.errorTV
                    val errorTv = g_2.q(R.id.errorTV, errorView) as TextView?
                    if (errorTv != null) {
                        errorMissingId = R.id.retryBtn
                        val retryBtn = g_2.q(R.id.retryBtn, errorView) as TextView?
                        if (retryBtn != null) {
                            val errorViewBinding = ActionTextStateBinding(errorView as ConstraintLayout, emptyLayout, errorIv, errorTv, retryBtn, 4)
                            missingId = R.id.iv_close
                            val ivClose = g_2.q(R.id.iv_close, view) as AppCompatImageView?
                            if (ivClose != null) {
                                missingId = R.id.loading_view
                                val loadingView = g_2.q(R.id.loading_view, view) as ProgressBar?
                                if (loadingView != null) {
                                    missingId = R.id.lucky_group
                                    val luckyGroup = g_2.q<android.view.View>(R.id.lucky_group, view)
                                    if (luckyGroup != null) {
                                        var groupMissingId = R.id.adLayout
                                        val adLayout = g_2.q(R.id.adLayout, luckyGroup) as FrameLayout?
                                        if (adLayout != null) {
                                            groupMissingId = R.id.coin_layout
                                            val coinLayout = g_2.q(R.id.coin_layout, luckyGroup) as CoinsViewLayout?
                                            if (coinLayout != null) {
                                                groupMissingId = R.id.iv_lucky_spin
                                                val ivLuckySpin = g_2.q(R.id.iv_lucky_spin, luckyGroup) as AppCompatImageView?
                                                if (ivLuckySpin != null) {
                                                    groupMissingId = R.id.luck_layout
                                                    val luckLayout = g_2.q(R.id.luck_layout, luckyGroup) as LuckyLayout?
                                                    if (luckLayout != null) {
                                                        groupMissingId = R.id.luck_spin
                                                        val luckSpin = g_2.q(R.id.luck_spin, luckyGroup) as LuckySpinLayout?
                                                        if (luckSpin != null) {
                                                            val groupRoot = luckyGroup as ConstraintLayout
                                                            groupMissingId = R.id.tv_lucky_title
                                                            // The title is only checked for presence and is not
                                                            // kept in the binding.
                                                            if (g_2.q(R.id.tv_lucky_title, luckyGroup) as AppCompatTextView? != null) {
                                                                val luckyGroupBinding = CoinsLuckyBinding(groupRoot, adLayout, coinLayout, ivLuckySpin, luckLayout, luckSpin, groupRoot)
                                                                return ActivityLuckyBinding(view as FrameLayout, errorViewBinding, ivClose, loadingView, luckyGroupBinding)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        val resourceName = luckyGroup.resources.getResourceName(groupMissingId)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                }
                            }
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
            }
            val resourceName = errorView.resources.getResourceName(errorMissingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        StatusBarHeights.setup(this, 0)
        // Source and wallpaper are read here, so onPostCreate relies on this having run first.
        source = AppCache.getString("source")
        wallpaper = AppCache.getObject("wallpaper") as Wallpaper?
        errorBinding = (binding as ActivityLuckyBinding).errorBinding
        luckyBinding = (binding as ActivityLuckyBinding).luckyGroup
        // Registering the spin view as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(luckyBinding.spinView)
        (binding as ActivityLuckyBinding).ivClose.setOnClickListener(LuckyClickListener(this, 0))
        val luckyView: LuckyLayout = luckyBinding.luckyView
        val resultListener = LuckySpinResultListener(this)
        luckyView.luckyStateListener = resultListener
        errorBinding.retryBtn.setOnClickListener(LuckyClickListener(this, 1))
        // Button taps report the current state code, which handleSpinCode turns into an action.
        luckyBinding.spinView.onSpinClick = { code ->
            handleSpinCode(code)
        }
    }

    /**
     * Any other code, including SPIN_STATE_LOADING, is ignored, so taps during loading do nothing.
     */
    fun handleSpinCode(code: Int) {
        when (code) {
            SPIN_STATE_COUNTDOWN -> n.I(this, R.string.lucky_count_down_hint)
            SPIN_STATE_PLAY_AD -> requestSpin(false)
            SPIN_STATE_FREE -> requestSpin(true)
        }
    }

    /**
     * The button goes to the loading state first. A free spin locks the wheel and draws at once
     * without an ad. Otherwise isWatchingAd is set and the reward ad is shown (or loaded, if it is
     * not ready), and the draw waits for the ad's closed callback.
     */
    fun requestSpin(isFree: Boolean) {
        luckyBinding.spinView.applySpinState(SPIN_STATE_LOADING)
        if (isFree) {
            luckyBinding.luckyView.setLuckySpinWorking(true)
            handleSpinResult(true)
            return
        }
        viewModel.isWatchingAd = true
        val success = if (SpinPageRewardSlot.INSTANCE.isLoaded) {
            SpinPageRewardSlot.INSTANCE.showAd(this, true)
        } else {
            SpinPageRewardSlot.INSTANCE.show(this)
        }

        if (success) {
            luckyBinding.luckyView.setLuckySpinWorking(true)
        } else {
            viewModel.isWatchingAd = false
            n.I(this, R.string.network_error)
            luckyBinding.luckyView.setLuckySpinWorking(false)
            luckyBinding.spinView.applySpinState(SPIN_STATE_PLAY_AD)
        }
    }

    /**
     * With false, the button state is recomputed from getSpinStateCode instead of being fixed, so
     * a free spin stays free.
     */
    fun updateSpinState(isLoading: Boolean) {
        if (isLoading) {
            luckyBinding.spinView.applySpinState(SPIN_STATE_LOADING)
            luckyBinding.luckyView.setLuckySpinWorking(true)
        } else {
            luckyBinding.spinView.applySpinState(getSpinStateCode())
            luckyBinding.luckyView.setLuckySpinWorking(false)
        }
    }
}
