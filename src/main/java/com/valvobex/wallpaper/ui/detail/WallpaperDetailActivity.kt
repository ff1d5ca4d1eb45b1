/*
 * Hosts the detail screen for one wallpaper. initViews reads the wallpaper from AppCache and the
 * launching intent, shows an entry interstitial and adds a child fragment chosen by the
 * wallpaper's subtype. initData pushes that wallpaper into three view models, wires click
 * listeners, LiveData observers and fragment-result listeners, and logs the screen view. The
 * unlock, like, set-as and download flows run as view-model events whose observers call back into
 * methods here, such as openPuzzle, showSetAsFragment and updateActionViews. onResume attaches the
 * bottom native banner and calls show on the other ad slots, and finish shows an exit interstitial
 * at odds set by remote config.
 */
package com.valvobex.wallpaper.ui.detail

import ads.AdRegistry
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.ActivityWallpaperDetailBinding
import cache.AppCache
import com.android.billingclient.api.ActivityResultHelpers
import com.android.billingclient.api.AppFunctions
import com.bumptech.glide.AppHelpers
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.view.FakeStatusBarView
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.UnityWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeBanner
import com.valvobex.wallpaper.misc.ad.DetailEnterInterstitialSlot
import com.valvobex.wallpaper.misc.ad.DetailExitInterstitialSlot
import com.valvobex.wallpaper.misc.ad.DownloadNativeAdPlacement
import com.valvobex.wallpaper.misc.ad.GiftWallpaperUnlockSlot
import com.valvobex.wallpaper.misc.ad.LikeAdManager
import com.valvobex.wallpaper.misc.ad.PushEnterInterstitial
import com.valvobex.wallpaper.misc.ad.PushExitInterstitial
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd as RewardAdManager
import com.valvobex.wallpaper.misc.ad.SetAsNativeAdOp
import com.valvobex.wallpaper.misc.ad.UnlockCoinCheckoutNativeSlot
import com.valvobex.wallpaper.misc.ad.UnlockCoinNotEnoughNativeAdOp
import com.valvobex.wallpaper.misc.ad.UnlockSuccessEnterInterstitialSlot
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.misc.report.ReportHelper
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.coins.CoinsRewardAdListener
import com.valvobex.wallpaper.ui.detail.child.AnimDetailFragment
import com.valvobex.wallpaper.ui.detail.child.GravityDetailFragment
import com.valvobex.wallpaper.ui.detail.child.ParallaxDetailFragment
import com.valvobex.wallpaper.ui.detail.child.PhotoDetailFragment
import com.valvobex.wallpaper.ui.detail.child.UnityDetailFragment
import com.valvobex.wallpaper.ui.detail.child.VideoDetailFragment
import com.valvobex.wallpaper.ui.my.like.LikeUiHelper
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import com.valvobex.wallpaper.ui.setas.WallpaperDownloadFragment
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig
import app.activity.OneTimeObserver
import app.internal.n
import kotlin.random.Random
import statusbar.StatusBarHeights

class WallpaperDetailActivity : BaseActivity<ActivityWallpaperDetailBinding>() {

    /**
     * Source page name: it is passed to the view model, to every report and to the puzzle and
     * set-as screens; initViews sets it and it defaults to "w_detail".
     */
    var source = ""
    /**
     * Wallpaper handed over through AppCache under "wallpaper_details"; where it is set, it takes
     * precedence over viewModel.wallpaper when the child fragment is chosen.
     */
    var wallpaper: Wallpaper? = null
    /**
     * When set, the next onResume clears it and retries the unlock through
     * viewModel.onUnlockClick; it is consumed only once.
     */
    var pendingReload = false
    /**
     * True when the intent extra "has_push_wallpaper" is set; it switches to the push
     * interstitials and to the automatic unlock or set-as at the end of initData.
     */
    var fromPush = false
    /**
     * Once true, updateFunctionButton shows the "set wallpaper" label instead of the download
     * label.
     */
    var downloadHintShown = false

    val viewModel by viewModels<WallpaperDetailViewModel> { AppHelpers.viewModelFactory(this) }
    val coinViewModel by viewModels<DetailViewModel>()

    val likedViewModel by viewModels<WallpaperLikedViewModel> { AppHelpers.viewModelFactory(this) }

    /**
     * Read once, when the activity is built: an empty or "0" value of "wallpaper_detail_download"
     * gives false, and "1" gives true.
     */
    val downloadEnabled: Boolean =
        RemoteConfig.getString("wallpaper_detail_download").isNotEmpty() && RemoteConfig.getString(
            "wallpaper_detail_download"
        ).toInt() != 0

    /**
     * The launchers are field initializers, so they are registered before the activity starts, as
     * registerForActivityResult requires; WallpaperDetailResultHandler indices 5 to 7 tell their
     * results apart from the fragment results, which use 0 to 4.
     */
    val setWpSuccessLauncher = registerForActivityResult(
        androidx.fragment.app.z0(1), WallpaperDetailResultHandler(this, 5)::onActivityResult
    )

    val setAsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), WallpaperDetailResultHandler(this, 6)::onActivityResult
    )

    val puzzleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), WallpaperDetailResultHandler(this, 7)::onActivityResult
    )

    /**
     * Both listeners only toggle the coin overlay views through setCoinViewsVisible.
     */
    val onGeneralShowListener: () -> Unit = { setCoinViewsVisible(true) }
    val onGeneralDismissListener: () -> Unit = { setCoinViewsVisible(false) }

    /**
     * Binds views by hand instead of through a generated inflate method; the root must be a
     * ConstraintLayout.
     */
    override fun inflateBinding(): ActivityWallpaperDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_wallpaper_detail, null, false)
        // id always holds the view currently being looked up, so the exception after the block
        // names the first missing one.
        var id = R.id.ad_frame_layout
        // Every required child is looked up in turn; the first missing one ends the block and is reported
        run {
            val adFrameLayout = AppHelpers.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.ad_layout
            val adLayout = AppHelpers.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.cancel_layout
            val cancelLayout = AppHelpers.findChildViewById(id, view) ?: return@run
            id = R.id.coinIV
            // coinIV, fakeStatusBar, spinText, tv_award_again and tv_cancel are checked for
            // presence only; the binding constructor does not take them.
            AppHelpers.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.coinsBalanceTV
            val coinsBalanceTV = AppHelpers.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.coinsEntryLayout
            val coinsEntryLayout = AppHelpers.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.dialogDimLayer
            val dialogDimLayer = AppHelpers.findChildViewById(id, view) ?: return@run
            id = R.id.fakeStatusBar
            AppHelpers.findChildViewById(id, view) as FakeStatusBarView? ?: return@run
            id = R.id.fl_content
            val flContent = AppHelpers.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.function_group
            val functionGroup = AppHelpers.findChildViewById(id, view) as Group? ?: return@run
            id = R.id.iv_author
            val ivAuthor = AppHelpers.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_back
            val ivBack = AppHelpers.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_like_wallpaper
            val ivLikeWallpaper = AppHelpers.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_lucky_action
            val ivLuckyAction = AppHelpers.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_subscribe
            val ivSubscribe = AppHelpers.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.like_layout
            val likeLayout = AppHelpers.findChildViewById(id, view) ?: return@run
            id = R.id.ok_layout
            val okLayout = AppHelpers.findChildViewById(id, view) ?: return@run
            id = R.id.spinText
            AppHelpers.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_ad_loading
            val tvAdLoading = AppHelpers.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_award_again
            AppHelpers.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_cancel
            AppHelpers.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_function
            val tvFunction = AppHelpers.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_wallpaper_author
            val tvWallpaperAuthor = AppHelpers.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.valueLayout
            val valueLayout = AppHelpers.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.valueTV
            val valueTV = AppHelpers.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.watchAd_layout
            val watchAdLayout = AppHelpers.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            // Reached only when every lookup succeeded; any null result jumps past this return to
            // the throw below.
            return ActivityWallpaperDetailBinding(
                view as ConstraintLayout, adFrameLayout, adLayout, cancelLayout, coinsBalanceTV,
                coinsEntryLayout, dialogDimLayer, flContent, functionGroup, ivAuthor, ivBack,
                ivLikeWallpaper, ivLuckyAction, ivSubscribe, likeLayout, okLayout, tvAdLoading,
                tvFunction, tvWallpaperAuthor, valueLayout, valueTV, watchAdLayout
            )
        }
        // For example, if R.id.valueTV is absent, the message reports that view's full resource
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        // The view model receives the source before anything that reports it can run.
        viewModel.sourcePage = source

        // The same wallpaper goes into the coin, detail and liked view models; the last two are
        // assigned only when the value differs, because setting a LiveData value notifies
        // observers even when it is equal.
        wallpaper?.let { w ->
            coinViewModel.stateLive.value = w
            val mutableWallpaper = viewModel.mutableWallpaper
            if (mutableWallpaper.value != w) {
                mutableWallpaper.value = w
            }
            val selectedWallpaper = likedViewModel._selectedWallpaper
            if (selectedWallpaper.value != w) {
                selectedWallpaper.value = w
            }
        }
        // The handoff entry is dropped once consumed, so a later AppCache lookup of
        // "wallpaper_details" will not return this wallpaper; the field keeps its own reference.
        AppCache.dataMap.remove("wallpaper_details")

        viewModel.wallpaper.value?.let { wp ->
            val authorName: CharSequence = wp.author?.name ?: getText(R.string.app_name)
            binding.tvWallpaperAuthor.text =
                getString(R.string.watermark_author, authorName)
            binding.valueTV.text = wp.lock.coinCount.toString()
            wp.lock.puzzle
            updateActionViews()
        }

        // The listener registered for "gift_wallpaper_unlock" is removed again in onDestroy.
        AdRegistry.register(
            "gift_wallpaper_unlock",
            MysteryDetailAdListener(this@WallpaperDetailActivity)
        )
        binding.run {
            // One listener class serves every view; the index from 0 to 7 selects the action, and
            // watchAdLayout and tvWallpaperAuthor have their listeners cleared.
            ivBack.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 0))
            ivSubscribe.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 1))
            ivLikeWallpaper.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 2))
            likeLayout.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 3))
            cancelLayout.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 4))
            okLayout.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 5))
            watchAdLayout.setOnClickListener(null)
            tvFunction.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 6))
            tvWallpaperAuthor.setOnClickListener(null)
            ivAuthor.setOnClickListener(WallpaperDetailClickListener(this@WallpaperDetailActivity, 7))
        }

        likedViewModel.run {
            // The like report records the coin balance at this moment, or 0 if it has not been
            // loaded yet.
            pendingReport = WallpaperLikedReport(
                source, "detail", viewModel.coinsBalance.value ?: 0
            )
            AdRegistry.register(
                "wallpaper_like_reward", CoinsRewardAdListener(this, 1)
            )
            onSuccess = { updateActionViews() }
            onFailure = { n.I(this@WallpaperDetailActivity, R.string.liked_filed) }
            // A like-state change re-enters the like flow with from 0, so it is reported as coming
            // from "w_detail".
            onLikeChanged = { changeLikedStateForWallpaper(0) }
        }
        // Most view-model events go through OneTimeObserver; coinsDialog and coinsBalance use
        // plain observers, so they react to every value.
        viewModel.unlockDone.observe(this@WallpaperDetailActivity, OneTimeObserver(InitDataObserves4Lambda(this@WallpaperDetailActivity)::invoke))
        viewModel.coinsDialog.observe(this@WallpaperDetailActivity) { setCoinViewsVisible(it) }
        viewModel.coinsBalance.observe(this@WallpaperDetailActivity, InitDataObserves6Lambda(this@WallpaperDetailActivity)::invoke)
        viewModel.coinsNotEnough.observe(this@WallpaperDetailActivity, OneTimeObserver(InitDataObserves7Lambda(this@WallpaperDetailActivity)::invoke))
        viewModel.checkout.observe(this@WallpaperDetailActivity, OneTimeObserver(InitDataObserves8Lambda(this@WallpaperDetailActivity)::invoke))
        viewModel.report.observe(this@WallpaperDetailActivity, OneTimeObserver(InitDataObserves9Lambda(this@WallpaperDetailActivity)::invoke))
        viewModel.unlocked.observe(this@WallpaperDetailActivity, OneTimeObserver(SetAsFragmentVisibilityCallback(this@WallpaperDetailActivity)::invoke))
        viewModel.adResult.observe(this@WallpaperDetailActivity, OneTimeObserver(UnlockCompleteLaunchCallback(this@WallpaperDetailActivity)::invoke))
        viewModel.puzzleUnlock.observe(this@WallpaperDetailActivity, OneTimeObserver(OpenPuzzleCallback(this@WallpaperDetailActivity)::invoke))
        coinViewModel.share.observe(this@WallpaperDetailActivity, OneTimeObserver { updateActionViews() })
        coinViewModel.purchase.observe(this@WallpaperDetailActivity, OneTimeObserver { updateFunctionButton() })
        // showDialog posts a plain show request (Unit), so each event opens the general dialog.
        coinViewModel.dialog.observe(this@WallpaperDetailActivity, OneTimeObserver<Unit> {
            onGeneralShowListener()
        })
        // The fragment result keys map to handler indices 0 to 4, and the launchers above use 5 to
        // 7.
        supportFragmentManager.setFragmentResultListener(
            "coins_not_enough_request", this@WallpaperDetailActivity,
            WallpaperDetailResultHandler(this@WallpaperDetailActivity, 0)
        )
        supportFragmentManager.setFragmentResultListener(
            "coin_check_requestCode", this@WallpaperDetailActivity,
            WallpaperDetailResultHandler(this@WallpaperDetailActivity, 1)
        )
        supportFragmentManager.setFragmentResultListener(
            "set_as_request", this@WallpaperDetailActivity,
            WallpaperDetailResultHandler(this@WallpaperDetailActivity, 2)
        )
        supportFragmentManager.setFragmentResultListener(
            "download_request", this@WallpaperDetailActivity,
            WallpaperDetailResultHandler(this@WallpaperDetailActivity, 3)
        )
        supportFragmentManager.setFragmentResultListener(
            "rate_as_request", this@WallpaperDetailActivity,
            WallpaperDetailResultHandler(this@WallpaperDetailActivity, 4)
        )

        val detailWallpaper = wallpaper
        // With no wallpaper, the "show" event is still logged, with an empty bundle.
        ReportHelper.logEvent(
            if (detailWallpaper != null) AppFunctions.wallpaperBundle(null, detailWallpaper, source) else Bundle.EMPTY,
            "w_detail",
            "show"
        )

        // A push launch acts at once: a locked wallpaper starts the coin unlock if it is
        // coin-only, otherwise the puzzle if it can be solved; a locked wallpaper meeting neither
        // test gets no action, and an unlocked one opens the set-as sheet.
        if (fromPush) {
            if (viewModel.needsUnlock()) {
                if (viewModel.isCoinUnlockWithoutPuzzle()) {
                    viewModel.handleCoinUnlock(this@WallpaperDetailActivity, false)
                } else if (viewModel.isPuzzleUnlockable()) {
                    openPuzzle(false)
                }
            } else {
                showSetAsFragment(false)
            }
        }
    }

    override fun initViews() {
        StatusBarHeights.apply(this, 0)
        // The source comes from AppCache first; the intent then overrides it, and a missing extra
        // resets it to "w_detail".
        source = AppCache.getString("source", "w_detail")
        wallpaper = AppCache.get("wallpaper_details", false) as Wallpaper?

        intent?.run {
            source = getStringExtra("source") ?: "w_detail"
            getStringExtra("wallpaper_key")
            fromPush = getBooleanExtra("has_push_wallpaper", false)
        }

        wallpaper = AppCache.get("wallpaper_details", false) as Wallpaper?

        if (SubscriptionState.hasRemoveAds()) {
            binding.adFrameLayout.visibility = View.GONE
        }

        if (fromPush) {
            // Push launches show "push_enter_i" only for non-subscribers who are online.
            if (!SubscriptionState.hasRemoveAds() && NetworkUtils.isNetworkAvailable(applicationContext)) {
                AdRegistry.show(this@WallpaperDetailActivity, "push_enter_i")
            }
        } else {
            val slot = DetailEnterInterstitialSlot.INSTANCE
            // When the enter slot is loaded, the draw picks between two ads; for example, with
            // "enter_inter_ad" = "30", draws 0 to 29 show the exit slot's ad and 30 to 99 show the
            // enter slot, while an empty value counts as 0, so the enter slot is always used.
            if (slot.isLoaded()) {
                if (Random.nextInt(100) < RemoteConfig.getString("enter_inter_ad")
                        .ifEmpty { "0" }.toInt()
                ) {
                    DetailExitInterstitialSlot.INSTANCE.showAd(this@WallpaperDetailActivity, false)
                } else {
                    slot.show(this@WallpaperDetailActivity)
                }
            } else {
                slot.show(this@WallpaperDetailActivity)
            }
        }
        try {
            // The subtype picks the child fragment; a null or unknown wallpaper falls back to
            // PhotoDetailFragment.
            val fragment = when (wallpaper ?: viewModel.wallpaper.value) {
                is ParallaxWallpaper -> ParallaxDetailFragment()
                is VideoWallpaper -> VideoDetailFragment()
                is GravityWallpaper -> GravityDetailFragment()
                is AnimWallpaper -> AnimDetailFragment()
                is UnityWallpaper -> UnityDetailFragment()
                else -> PhotoDetailFragment()
            }
            // commitAllowingStateLoss lets the add go through even after the state has been saved;
            // any exception is recorded and leaves fl_content empty.
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_content, fragment)
            }.commitAllowingStateLoss()
        } catch (e: Exception) {
            CrashReporter.recordException(e)
        }
    }

    /**
     * Back first acts on an open overlay, checked in this order: the author text if it is shown,
     * then the like prompt; only when neither applies does it leave the screen.
     */
    override fun onBackPressed() {
        when {
            binding.tvWallpaperAuthor.isShown -> n.r(binding.tvWallpaperAuthor)
            binding.likeLayout.visibility == View.VISIBLE -> {
                binding.likeLayout.visibility = View.GONE
                binding.watchAdLayout.visibility = View.GONE
            }
            else -> {
                // The caller learns through "refresh_data" whether an unlock was in progress, and
                // receives the exit-ad marker 2.
                val intent = Intent().apply {
                    putExtra("start_activity_result_exit_ad", 2)
                    putExtra("refresh_data", viewModel.isUnlocking)
                }
                setResult(Activity.RESULT_OK, intent)
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // This removes the ad-load listeners of the gift slot that initData registered, so they do
        // not outlive the activity.
        AdRegistry.items.find { item -> item.oid == "gift_wallpaper_unlock" }?.removeAdLoadListeners()
        // A mystery unlock still pending at destroy is reset in the same way as in
        // onMysteryUnlockFailed.
        if (viewModel.isMysteryUnlockable()) {
            coinViewModel.sendAction(256)
            viewModel.isUnlockedVolatile = false
        }
        super.onDestroy()
    }

    override fun onResume() {
        dispatchResume()

        // Offline, no ad slot is touched on this resume; the loading label is hidden and the error
        // string is passed to n.I.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            n.I(this@WallpaperDetailActivity, R.string.network_error)
            binding.tvAdLoading.visibility = View.GONE
        } else {
            val banner = DetailBottomNativeBanner.INSTANCE
            val container = binding.adLayout
            if (SubscriptionState.hasRemoveAds()) {
                runIfNotFinishing { binding.tvAdLoading.visibility = View.GONE }
            } else {
                // The banner container is added to pendingTasks before any attach attempt.
                val pending = pendingTasks
                pending.add(container)

                val hasContainerChild = container.childCount > 0
                val tag = TAG

                // A container that already holds a child keeps its banner, except under the two
                // named tags, which always reload it.
                if (hasContainerChild &&
                    tag != "WallpaperDetailTestActivity" &&
                    tag != "ThemeDetailActivity") {
                    runIfNotFinishing { binding.tvAdLoading.visibility = View.GONE }
                } else {
                    if (tag == "WallpaperDetailTestActivity" ||
                        tag == "ThemeDetailActivity") {
                        n.j(pending)
                        pending.add(container)
                    }
                    // A loaded banner attaches at once, tied to this lifecycle; otherwise a
                    // listener waits for the load, and the loading label is hidden at once if show
                    // returns false.
                    if (banner.isLoaded()) {
                        banner.attachNativeAd(container, lifecycle)
                        runIfNotFinishing { binding.tvAdLoading.visibility = View.GONE }
                    } else {
                        banner.addListener(
                            LoadDetailAdListener(this@WallpaperDetailActivity, container, this@WallpaperDetailActivity, 0)
                        )
                        if (!banner.show(this@WallpaperDetailActivity)) {
                            runIfNotFinishing { binding.tvAdLoading.visibility = View.GONE }
                        }
                    }
                }
            }
            // Online resumes call show on every other ad slot used by this screen; the push slots
            // are called only for push launches.
            DetailExitInterstitialSlot.INSTANCE.show(this@WallpaperDetailActivity)
            SetAsNativeAdOp.INSTANCE.show(this@WallpaperDetailActivity)
            UnlockCoinNotEnoughNativeAdOp.INSTANCE.show(this@WallpaperDetailActivity)
            UnlockCoinCheckoutNativeSlot.INSTANCE.show(this@WallpaperDetailActivity)
            GiftWallpaperUnlockSlot.INSTANCE.show(this@WallpaperDetailActivity)
            UnlockSuccessEnterInterstitialSlot.INSTANCE.show(this@WallpaperDetailActivity)
            DownloadNativeAdPlacement.INSTANCE.show(this@WallpaperDetailActivity)
            if (fromPush) {
                PushEnterInterstitial.INSTANCE.show(this@WallpaperDetailActivity)
                PushExitInterstitial.INSTANCE.show(this@WallpaperDetailActivity)
            }
            likedViewModel
            LikeAdManager.show(this@WallpaperDetailActivity)
            RewardAdManager.INSTANCE.show(this@WallpaperDetailActivity)
        }
        hideSubscribeIcon()
        updateFunctionButton()
        // The flag is cleared before the retry, so a failing unlock does not repeat on every
        // resume.
        if (pendingReload) {
            pendingReload = false
            viewModel.onUnlockClick(applicationContext, true)
        }
    }

    /**
     * from is 1 when called from the coin-not-enough dialog and 0 otherwise; it only changes the
     * reported entry point.
     */
    fun changeLikedStateForWallpaper(from: Int) {
        // Without a selected wallpaper, nothing happens, not even the report.
        val wallpaper = likedViewModel.selectedWallpaperView.value ?: return
        val likedState = wallpaper.state.likedState
        // Non-subscribers liking a wallpaper whose likedState is not 1 must watch an ad: the first
        // call opens the like prompt, and a call while it is open tries the ad.
        if (!SubscriptionState.hasRemoveAds() && likedState != 1) {
            if (binding.likeLayout.visibility == View.GONE) {
                binding.likeLayout.visibility = View.VISIBLE
                binding.watchAdLayout.visibility = View.VISIBLE
            } else {
                likedViewModel.isProcessing = true
                LikeAdManager.run {
                    // A loaded ad is shown directly; otherwise isRefreshing is set and show is
                    // called. Either failure passes the failure string to n.I and resets the
                    // view-model flags.
                    if (isLoaded()) {
                        if (!showAd(this@WallpaperDetailActivity, true)) {
                            n.I(this@WallpaperDetailActivity, R.string.liked_filed)
                            likedViewModel.resetFlags()
                        }
                    } else {
                        likedViewModel.isRefreshing = true
                        if (!show(this@WallpaperDetailActivity)) {
                            n.I(this@WallpaperDetailActivity, R.string.liked_filed)
                            likedViewModel.resetFlags()
                        }
                    }
                }
            }
        } else {
            // Subscribers, and wallpapers with likedState 1, toggle the like directly and refresh
            // the action views.
            likedViewModel.toggleLike { updateActionViews() }
        }

        // The report is sent whichever branch ran, including when only the prompt was opened.
        AppHelpers.reportCoinUnlock(
            viewModel.coinsBalance.value ?: 0,
            wallpaper,
            if (from == 1) "coin_not_enough_dialog" else "w_detail",
            source
        )
    }

    /**
     * Refreshes the action bar from the current wallpaper and does nothing while
     * viewModel.wallpaper is null; it always ends by refreshing the function button.
     */
    fun updateActionViews() {
        binding.run {
            viewModel.wallpaper.value?.let { wallpaper ->
                if (wallpaper.hasMysteryAndUnlock) {
                    n.r(functionGroup)
                    n.r(ivSubscribe)
                    n.r(valueLayout)
                } else {
                    n.H(functionGroup)
                    hideSubscribeIcon()
                    ivLikeWallpaper.apply {
                        LikeUiHelper.setLikeState(this, wallpaper.state.likedState)
                        // The like button's visibility follows the "wd_like_button" feature flag
                        // on every refresh.
                        visibility = if (AppFunctions.isFeatureEnabled("wd_like_button")) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    // The coin price shows only when both tests pass; for example, coinCount 0
                    // with unlockByCoin true keeps it hidden.
                    valueLayout.visibility =
                        if (wallpaper.lock.coinCount > 0 && wallpaper.unlockByCoin) View.VISIBLE
                        else View.GONE
                }
                updateFunctionButton()
            }
        }
    }

    fun hideSubscribeIcon() {
        binding.ivSubscribe.visibility = View.GONE
    }

    /**
     * A locked wallpaper always gets the "unlock" text; n.H is applied to tvFunction only when
     * neither the puzzle nor the verified coin unlock applies.
     */
    fun updateFunctionButton() {
        if (viewModel.needsUnlock()) {
            binding.run {
                tvFunction.text = getString(R.string.unlock)
                if (!viewModel.isPuzzleUnlockable() && !viewModel.isCoinUnlockWithPuzzleVerified()) {
                    n.H(tvFunction)
                }
            }
        } else {
            // For example, a non-subscriber with download enabled and no hint shown gets the
            // download style; once downloadHintShown is true, the label switches to "set
            // wallpaper".
            if (SubscriptionState.hasRemoveAds() || (!downloadEnabled || downloadHintShown)) {
                binding.run {
                    tvFunction.setBackground(
                        ContextCompat.getDrawable(
                            this@WallpaperDetailActivity, R.drawable.bg_wallpaper_detail
                        )
                    )
                    tvFunction.text = getString(R.string.set_wallpaper_text)
                }
            } else {
                binding.run {
                    tvFunction.setBackground(
                        ContextCompat.getDrawable(
                            this@WallpaperDetailActivity, R.drawable.bg_wallpaper_download
                        )
                    )
                    tvFunction.text = getString(R.string.wallpaper_download)
                }
            }
            n.H(binding.tvFunction)
        }
    }

    /**
     * The same reset as onDestroy applies: action 256 is sent to the coin model and the volatile
     * unlock flag is cleared.
     */
    fun onMysteryUnlockFailed() {
        coinViewModel.sendAction(256)
        n.I(this@WallpaperDetailActivity, R.string.mystery_unlock_filed)
        viewModel.isUnlockedVolatile = false
    }

    fun showDownloadDialog() {
        // With no wallpaper field set, "wallpaper_type" is stored as null.
        val wallpaperType = wallpaper?.originType?.toString()
        val fragment = WallpaperDownloadFragment()
        fragment.arguments = Bundle().apply {
            putString("wallpaper_type", wallpaperType)
        }
        AppFunctions.showFragment(
            fragment,
            supportFragmentManager,
            TAG
        )
    }

    /**
     * The wallpaper, source and play mode 1 go to PuzzleActivity through AppCache; AppCache.put
     * takes the value first and the key second.
     */
    fun openPuzzle(fromWallpaper: Boolean) {
        viewModel.wallpaper.value?.let {
            val intent = Intent(this, PuzzleActivity::class.java)
            AppCache.put(source, "source")
            AppCache.put(it, "wallpaper")
            AppCache.put(1, "puzzle_play_mode")

            ActivityResultHelpers.launchSafely(puzzleLauncher, intent)

            // The reason reports whether the tap came from the wallpaper or from the button.
            val value = if (fromWallpaper) "wallpaper" else "button"
            val bundle = bundleOf("reason" to value)
            AppFunctions.putWallpaperInfo(bundle, it, source)
            ReportHelper.logEvent(
                bundle,
                "w_detail",
                "puzzle_unlock_click"
            )
        }
    }

    /**
     * The source parameter shadows the field, so the caller's value goes into WallpaperArgs.
     */
    fun openSetWpSuccess(source: String, followType: String) {
        viewModel.wallpaper.value?.let {
            val intent = Intent(this, SetWpSuccessActivity::class.java)
            AppCache.put(WallpaperArgs(source, it), "wallpaper_args")
            AppCache.put(followType, "rate_follow_type")
            ActivityResultHelpers.launchSafely(setWpSuccessLauncher, intent)
        }
    }

    fun showSetAsFragment(fromWallpaper: Boolean) {
        // Offline, the sheet does not open and no click is reported.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            n.I(this@WallpaperDetailActivity, R.string.network_error)
            return
        }
        viewModel.wallpaper.value?.let {
            val args = WallpaperArgs(source, it)
            val fragment = retrofit2.a.F(args)
            AppFunctions.showFragment(fragment, supportFragmentManager, TAG)
            val from = if (fromWallpaper) "wallpaper" else "button"
            AppHelpers.reportSetAsClick(it, source, from)
        }
    }

    /**
     * A null value, for example an unset coinsDialog, counts as hidden.
     */
    fun setCoinViewsVisible(isVisible: Boolean?) {
        val visible = isVisible ?: false
        binding.run {
            ivLuckyAction.isVisible = visible
            coinsEntryLayout.isVisible = visible
            dialogDimLayer.isVisible = visible
            if (visible) n.r(ivSubscribe) else hideSubscribeIcon()
        }
    }

    /**
     * super.finish runs first; the exit ad is shown afterwards.
     */
    override fun finish() {
        super.finish()

        if (!fromPush) {
            val slot = DetailExitInterstitialSlot.INSTANCE
            // Non-push exits use odds like initViews: with "back_inter_ad" = "20", draws 0 to 19
            // call showAd while "detail_enter_i" is enabled, and every other case calls show; this
            // path does not check the remove-ads subscription itself.
            if (AdRegistry.isEnabled("detail_enter_i") &&
                Random.nextInt(100) < RemoteConfig.getString("back_inter_ad")
                    .ifEmpty { "0" }.toInt()) {
                slot.showAd(this@WallpaperDetailActivity, false)
            } else {
                slot.show(this@WallpaperDetailActivity)
            }
        } else if (!SubscriptionState.hasRemoveAds() && NetworkUtils.isNetworkAvailable(applicationContext)) {
            AdRegistry.show(this@WallpaperDetailActivity, "push_exit_i")
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
