/*
 * Runs the detail screen for one wallpaper. It puts a child fragment into fl_content chosen by the
 * wallpaper's subtype, and hosts the like, unlock, mystery-gift, set-as and download actions
 * around it, along with many ad slots. initViews reads source, wallpaper and hasPushWallpaper from
 * AppCache and the intent. initData relies on those fields: it pushes the wallpaper into the three
 * view models, then wires click listeners, LiveData observers, fragment-result listeners and
 * ad-registry listeners. updateFunctionGroup and updateFunctionButton recompute the bottom
 * controls from lock state, subscription and remote config. onResume refreshes the bottom banner,
 * requests the other slots and retries an unlock left pending in awaitingUnlock.
 */
package com.valvobex.wallpaper.ui.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import ads.AdRegistry as AdRegistryHolder
import cache.AppCache
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.DisplayUtils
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
import com.valvobex.wallpaper.misc.ad.UnlockCoinNotEnoughNativeAdOp as UnlockCoinNotEnoughOp
import com.valvobex.wallpaper.misc.ad.UnlockSuccessEnterInterstitialSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.coins.CoinsRewardAdListener
import com.valvobex.wallpaper.ui.detail.child.ParallaxDetailTestFragment
import com.valvobex.wallpaper.ui.detail.child.VideoDetailTestFragment
import com.valvobex.wallpaper.ui.feed.DialogWallpaperDownloadFragment
import com.valvobex.wallpaper.ui.my.like.LikeUiHelper
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import com.valvobex.wallpaper.ui.setas.WallpaperDownloadFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig
import app.binding.ActivityWallpaperDetailTestBinding
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import app.internal.n
import kotlin.random.Random
import statusbar.StatusBarHeights

class WallpaperDetailTestActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {

    val wallpaperViewModel: WallpaperDetailViewModel by viewModels { g_2.B(this) }
    val detailViewModel by viewModels<DetailViewModel>()
    val wallPaperLikedVM: WallpaperLikedViewModel by viewModels { g_2.B(this) }

    /**
     * Set in initViews from the intent extra, or "w_detail" when it is absent. It feeds
     * sourcePage, WallpaperArgs, like reports and analytics.
     */
    var source: String = ""
    var wallpaper: Wallpaper? = null
    /**
     * Set just before the unlock flow is opened from the report observer. onResume clears it once
     * and calls onUnlockClick again.
     */
    var awaitingUnlock = false
    /**
     * Read from the intent extra has_push_wallpaper. It switches which interstitials initViews,
     * finish and onResume use, and lets initData start an unlock or set-as by itself.
     */
    var hasPushWallpaper = false
    /**
     * Read by updateFunctionButton and the dialog observer. While it is false, download is enabled
     * and there is no remove-ads purchase, the button offers download instead of set-as.
     */
    var alreadyDownloaded = false
    /**
     * Computed once at construction. "" gives false without parsing, "0" gives false and "1" gives
     * true.
     */
    val downloadEnabled: Boolean =
        RemoteConfig.getString("wallpaper_detail_download").isNotEmpty() &&
                RemoteConfig.getString("wallpaper_detail_download").toInt() != 0

    /**
     * Casts the base binding to the concrete type that inflateBinding builds.
     */
    val viewBinding: ActivityWallpaperDetailTestBinding
        get() {
            return binding as ActivityWallpaperDetailTestBinding
        }

    // Inflates the layout and binds each required child view; the id of the first missing one is reported
    override fun inflateBinding(): androidx.viewbinding.ViewBinding {
        // The layout is inflated with no parent and attach false, so the root is returned
        // detached.
        val view = layoutInflater.inflate(R.layout.activity_wallpaper_detail_test, null, false)
        // id always holds the view being looked up. A null lookup makes return@run leave only the
        // run block, so control falls through to the throw, which names this id.
        var id = R.id.ad_frame_layout
        run {
            val adFrameLayout = g_2.q(id, view) as CardView? ?: return@run
            id = R.id.ad_layout
            val adLayout = g_2.q(id, view) as FrameLayout? ?: return@run
            id = R.id.cancel_layout
            val cancelLayout = g_2.q<android.view.View>(id, view) ?: return@run
            id = R.id.coinIV
            // coinIV, fakeStatusBar, spinText, tv_award_again and tv_cancel are required, since
            // their absence throws, but they are not passed into the binding.
            g_2.q(id, view) as ImageView? ?: return@run
            id = R.id.coinsBalanceTV
            val coinsBalanceTV = g_2.q(id, view) as TextView? ?: return@run
            id = R.id.coinsEntryLayout
            val coinsEntryLayout = g_2.q(id, view) as FrameLayout? ?: return@run
            id = R.id.dialogDimLayer
            val dialogDimLayer = g_2.q<android.view.View>(id, view) ?: return@run
            id = R.id.fakeStatusBar
            g_2.q(id, view) as FakeStatusBarView? ?: return@run
            id = R.id.fl_content
            val flContent = g_2.q(id, view) as FrameLayout? ?: return@run
            id = R.id.function_group
            val functionGroup = g_2.q(id, view) as Group? ?: return@run
            id = R.id.iv_author
            val ivAuthor = g_2.q(id, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_back
            val ivBack = g_2.q(id, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_like_wallpaper
            val ivLikeWallpaper = g_2.q(id, view) as AppCompatImageView? ?: return@run
            id = R.id.iv_lucky_action
            val ivLuckyAction = g_2.q(id, view) as AppCompatImageView? ?: return@run
            id = R.id.like_layout
            val likeLayout = g_2.q<android.view.View>(id, view) ?: return@run
            id = R.id.ok_layout
            val okLayout = g_2.q<android.view.View>(id, view) ?: return@run
            id = R.id.spinText
            g_2.q(id, view) as TextView? ?: return@run
            id = R.id.tv_ad_loading
            val tvAdLoading = g_2.q(id, view) as TextView? ?: return@run
            id = R.id.tv_award_again
            g_2.q(id, view) as TextView? ?: return@run
            id = R.id.tv_cancel
            g_2.q(id, view) as TextView? ?: return@run
            id = R.id.tv_function
            val tvFunction = g_2.q(id, view) as AppCompatTextView? ?: return@run
            id = R.id.tv_wallpaper_author
            val tvWallpaperAuthor = g_2.q(id, view) as TextView? ?: return@run
            id = R.id.watchAd_layout
            val watchAdLayout = g_2.q(id, view) as ConstraintLayout? ?: return@run
            // Arguments are positional and must follow the binding constructor's parameter order;
            // the root is cast to ConstraintLayout.
            return ActivityWallpaperDetailTestBinding(
                view as ConstraintLayout, adFrameLayout, adLayout, cancelLayout, coinsBalanceTV,
                coinsEntryLayout, dialogDimLayer, flContent, functionGroup, ivAuthor, ivBack,
                ivLikeWallpaper, ivLuckyAction, likeLayout, okLayout, tvAdLoading, tvFunction,
                tvWallpaperAuthor, watchAdLayout
            )
        }
        // Reached only when one of the lookups above came back null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. Results go to DetailResultListener with code 5, and launchSetWpSuccess
     * launches it.
     */
    val setAsResultLauncher = registerForActivityResult(
        androidx.fragment.app.z0(1),
        DetailResultListener(this, 5)::onActivityResult
    )

    /**
     * super.finish runs first and the ad work follows. The exit slot is loaded before either
     * branch, so both paths request it.
     */
    override fun finish() {
        super.finish()

        DetailExitInterstitialSlot.INSTANCE.load(this)

        // Push exits show the "push_exit_i" ad only without the remove-ads purchase and with
        // network; otherwise nothing is shown here.
        if (hasPushWallpaper){
            // 检查购买或者订阅
            if(!SubscriptionState.hasRemoveAds()){
                if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                    AdRegistryHolder.show(this, "push_exit_i")
                }
            }
        }else {
            if (DetailEnterInterstitialSlot.INSTANCE.isLoaded()) {
                val value: String = RemoteConfig.getString("back_inter_ad").ifEmpty { "0" }
                // Worked roll: back_inter_ad "30" shows the exit ad when nextInt(100) is 0..29. An
                // empty value becomes "0", which never shows it, since the draw is never below 0.
                val random = Random.nextInt(100)
                if (random < value.toInt()) {
                    DetailExitInterstitialSlot.INSTANCE.showAd(this, false)
                    // Returning here skips DetailEnterInterstitialSlot.INSTANCE.show, so an exit that shows
                    // the ad does not also request the enter slot.
                    return
                }
            }
            DetailEnterInterstitialSlot.INSTANCE.show(this)
        }
    }



    /**
     * Passed to the coin dialogs so the lucky icon, coin entry and dim layer appear and disappear
     * with each dialog.
     */
    val onGeneralShow: () -> Unit = { setLuckyViewsVisible(true) }
    val onGeneralDismiss: () -> Unit = { setLuckyViewsVisible(false) }


    fun setLuckyViewsVisible(visible: Boolean?) {
        // A null value, for example from coinsDialog before it has a value, hides all three views.
        val isVisible = visible ?: false
        viewBinding.ivLuckyAction.isVisible = isVisible
        viewBinding.coinsEntryLayout.isVisible = isVisible
        viewBinding.dialogDimLayer.isVisible = isVisible
    }

    fun showDownloadFragment() {
        val fragment = WallpaperDownloadFragment()
        val bundle = Bundle()
        // originType is stored as a string. With no wallpaper the argument is null.
        bundle.putString("wallpaper_type", wallpaper?.originType?.toString())
        fragment.arguments = bundle
        w_2.o0(fragment, supportFragmentManager, TAG)
    }

    /**
     * Passes [WallpaperArgs] and the follow type through [AppCache] and launches
     * [SetWpSuccessActivity] via [setAsResultLauncher].
     */
    fun launchSetWpSuccess(source: String, followType: String) {
        // Does nothing when the view model holds no wallpaper. Both values travel through AppCache
        // under fixed keys; the intent itself carries no extras.
        val wp = wallpaperViewModel.wallpaper.value ?: return
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        val args = WallpaperArgs(source, wp)
        AppCache.put(args, "wallpaper_args")
        AppCache.put(followType, "rate_follow_type")
        y_2.K(setAsResultLauncher, intent)
    }

    fun showSetAsFragment(isAdd: Boolean) {
        // Offline, a network-error message is shown and no fragment opens.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            n.I(this, R.string.network_error)
            return
        }
        val wp = wallpaperViewModel.wallpaper.value ?: return
        val args = WallpaperArgs(source, wp)
        val fragment = retrofit2.a.F(args)
        w_2.o0(fragment, supportFragmentManager, TAG)
        // isAdd is true only when the unlocked event says so; the push path in initData passes
        // false, giving "button".
        val locationPage = if (isAdd) "wallpaper" else "button"
        g_2.h0(wp, source, locationPage)
    }

    override fun initData() {
        // sourcePage must be set before the observers below run, since later unlock and mystery
        // reports read it.
        wallpaperViewModel.sourcePage = this.source
        wallpaper?.let { wp ->
            detailViewModel.stateLive.value = wp
            if (wallpaperViewModel.mutableWallpaper.value != wp) {
                wallpaperViewModel.mutableWallpaper.value = wp
            }
            if (wallPaperLikedVM._selectedWallpaper.value != wp) {
                wallPaperLikedVM._selectedWallpaper.value = wp
            }
        }

        // Dropped only after initViews read it into the field and the view models now hold it.
        AppCache.cache.remove("wallpaper_details")

        // Uses the view-model wallpaper, so a wallpaper already there still fills the author label
        // when the field is null. A missing author name falls back to the app name.
        wallpaperViewModel.wallpaper.value?.let { wp ->
            val userName: CharSequence = wp.author?.name ?: getText(R.string.app_name)
            val watermarkText = getString(R.string.watermark_author, userName)
            viewBinding.tvWallpaperAuthor.text = watermarkText
            updateFunctionGroup()
        }

        // Set up click listeners
        with(viewBinding) {
            // All seven views share one listener class, told apart by an integer code 0..6.
            // watchAdLayout and tvWallpaperAuthor get null instead.
            ivBack.setOnClickListener(WallpaperDetailTestClickListener(this@WallpaperDetailTestActivity, 0))
            ivLikeWallpaper.setOnClickListener(WallpaperDetailTestClickListener(this@WallpaperDetailTestActivity, 1))
            likeLayout.setOnClickListener(WallpaperDetailTestClickListener(this@WallpaperDetailTestActivity, 2))
            cancelLayout.setOnClickListener(WallpaperDetailTestClickListener(this@WallpaperDetailTestActivity, 3))
            okLayout.setOnClickListener(WallpaperDetailTestClickListener(this@WallpaperDetailTestActivity, 4))
            watchAdLayout.setOnClickListener(null)
            tvFunction.setOnClickListener(WallpaperDetailTestClickListener(this@WallpaperDetailTestActivity, 5))
            tvWallpaperAuthor.setOnClickListener(null)
            ivAuthor.setOnClickListener(WallpaperDetailTestClickListener(this@WallpaperDetailTestActivity, 6))
        }

        // Like ViewModel callbacks
        wallPaperLikedVM.pendingReport = WallpaperLikedReport(
            source, "detail", wallpaperViewModel.coinsBalance.value ?: 0
        )

        // The reward ad plays only with no remove-ads purchase, the activity at least RESUMED, and
        // network. When it doesn't start, resetFlags runs so the like flow is not left half-open.
        wallPaperLikedVM.onSuccess = {
            runIfNotFinishing {
                val activity = this@WallpaperDetailTestActivity
                var shown = false
                if (!SubscriptionState.hasRemoveAds() && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    if (NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
                        shown = AdRegistryHolder.show(activity, "wallpaper_like_reward")
                    }
                }
                if (!shown) {
                    wallPaperLikedVM.resetFlags()
                }
            }
        }

        wallPaperLikedVM.onFailure = {
            runIfNotFinishing {
                n.I(this@WallpaperDetailTestActivity, R.string.liked_filed)
            }
        }

        // A nonzero result toggles the like, closes the like panel and restores the card elevation
        // to 2dp, as back press does. Zero only shows the canceled message. resetFlags runs after
        // both branches.
        wallPaperLikedVM.onLikeChanged = { isSuccess ->
            runIfNotFinishing {
                if (isSuccess != 0) {
                    wallPaperLikedVM.toggleLike { state ->
                        viewBinding.likeLayout.isVisible = false
                        viewBinding.watchAdLayout.isVisible = false
                        viewBinding.adFrameLayout.cardElevation = DisplayUtils.dpToPx(2).toFloat()
                        n.I(this@WallpaperDetailTestActivity, R.string.liked_success)
                        LikeUiHelper.setLikeState(viewBinding.ivLikeWallpaper, state)
                        detailViewModel.showRate(state)
                    }
                } else {
                    n.I(this@WallpaperDetailTestActivity, R.string.liked_canceled)
                }
                wallPaperLikedVM.resetFlags()
            }
        }

        // Registered under the same key that onSuccess shows, so the reward result reaches
        // wallPaperLikedVM with code 1.
        AdRegistryHolder.register("wallpaper_like_reward", CoinsRewardAdListener(wallPaperLikedVM, 1))

        // Mystery wallpapers: the overlay's verify button (showPurchase) plays the reward ad
        // gift_wallpaper_unlock; its listener reveals the wallpaper after the reward.
        AdRegistryHolder.register("gift_wallpaper_unlock", MysteryDetailTestAdListener(this))
        // Each purchase event, seen once through OneTimeObserver, starts onUnlockGiftClick.
        detailViewModel.purchase.observe(this, OneTimeObserver { onUnlockGiftClick() })

        // wallpaperViewModel LiveData observers
        with(wallpaperViewModel) {
            // After an unlock, the function group and button are rebuilt so the unlock label gives
            // way to download or set-as.
            unlockDone.observe(this@WallpaperDetailTestActivity, OneTimeObserver {
                n.I(this@WallpaperDetailTestActivity, R.string.unlock_successful)
                updateFunctionGroup()
            })

            coinsDialog.observe(this@WallpaperDetailTestActivity) { visible ->
                setLuckyViewsVisible(visible)
            }

            // The balance goes both to the label and to detailViewModel.navLive.
            coinsBalance.observe(this@WallpaperDetailTestActivity) { balance ->
                viewBinding.coinsBalanceTV.text = balance.toString()
                detailViewModel.navLive.value = balance
            }

            // Both coin dialogs get onGeneralShow and onGeneralDismiss, so the lucky views follow
            // each dialog's visibility.
            coinsNotEnough.observe(this@WallpaperDetailTestActivity, OneTimeObserver { args ->
                val fragment = retrofit2.a.H(
                    args, onGeneralShow, onGeneralDismiss
                )
                w_2.o0(fragment, supportFragmentManager, TAG)
            })

            checkout.observe(this@WallpaperDetailTestActivity, OneTimeObserver { args ->
                val fragment = retrofit2.a.G(
                    args, onGeneralShow, onGeneralDismiss
                )
                w_2.o0(fragment, supportFragmentManager, TAG)
            })

            report.observe(this@WallpaperDetailTestActivity, OneTimeObserver { page ->
                awaitingUnlock = true
                retrofit2.a.A(this@WallpaperDetailTestActivity, "unlock", page, true)
            })

            unlocked.observe(this@WallpaperDetailTestActivity, OneTimeObserver { isAdd ->
                showSetAsFragment(isAdd)
            })

            // With no wallpaper in the field the event is consumed and no dialog opens.
            showAd.observe(this@WallpaperDetailTestActivity, OneTimeObserver {
                val wp = this@WallpaperDetailTestActivity.wallpaper
                if (wp != null) {
                    val fragment = DialogWallpaperDownloadFragment().apply {
                        arguments = bundleOf("wallpaper" to wp, "source" to this@WallpaperDetailTestActivity.source)
                    }
                    w_2.o0(fragment, supportFragmentManager, TAG)
                }
            })
        }

        // detailViewModel dialog observer
        detailViewModel.dialog.observe(this@WallpaperDetailTestActivity, OneTimeObserver {
            if (viewBinding.tvWallpaperAuthor.isShown) {
                n.r(viewBinding.tvWallpaperAuthor)
            } else {
                // A locked wallpaper unlocks first. Otherwise, with download enabled, nothing
                // downloaded yet and no subscription, the download fragment opens; this is the same
                // test that makes updateFunctionButton show the download label.
                if (wallpaperViewModel.needsUnlock() || downloadEnabled && alreadyDownloaded || !downloadEnabled || SubscriptionState.hasRemoveAds()) {
                    wallpaperViewModel.onUnlockClick(appContext, true)
                } else {
                    showDownloadFragment()
                }
            }
        })

        // Fragment result listeners
        supportFragmentManager.setFragmentResultListener(
            "coins_not_enough_request", this, DetailResultListener(this, 0)
        )
        supportFragmentManager.setFragmentResultListener(
            "coin_check_requestCode", this, DetailResultListener(this, 1)
        )
        supportFragmentManager.setFragmentResultListener(
            "set_as_request", this, DetailResultListener(this, 2)
        )
        supportFragmentManager.setFragmentResultListener(
            "download_request", this, DetailResultListener(this, 3)
        )
        supportFragmentManager.setFragmentResultListener(
            "rate_as_request", this, DetailResultListener(this, 4)
        )

        // Analytics
        val params = wallpaper?.let { w_2.F(null, it, source) } ?: Bundle.EMPTY
        AnalyticsReporter.logEvent(params, "w_detail", "show")

        // On the push path a locked wallpaper starts a coin unlock by itself only when no puzzle
        // is involved. An unlocked one opens the set-as fragment directly.
        if (hasPushWallpaper) {
            if (wallpaperViewModel.needsUnlock()) {
                if (wallpaperViewModel.isCoinUnlockWithoutPuzzle()) {
                    wallpaperViewModel.handleCoinUnlock(this, false)
                }
            } else {
                showSetAsFragment(false)
            }
        }
    }

    override fun initViews() {
        StatusBarHeights.setup(this, 0)
        // The cached source is replaced below whenever an intent is present. An intent without the
        // extra gives "w_detail".
        source = AppCache.getString("source", "w_detail")
        wallpaper = AppCache.get("wallpaper_details", false) as Wallpaper?

        intent?.apply {
            source = getStringExtra("source") ?: "w_detail"
            getStringExtra("wallpaper_key")
            hasPushWallpaper = getBooleanExtra("has_push_wallpaper", false)
        }

        wallpaper = AppCache.get("wallpaper_details", false) as Wallpaper?

        if (hasPushWallpaper) {
            // The listener is added before showAd. If showAd returns false, tryShowAd runs
            // instead.
            PushEnterInterstitial.INSTANCE.addListener(DetailTestAdListener(this, 0))
            if (!PushEnterInterstitial.INSTANCE.showAd(this, false)) {
                wallpaperViewModel.tryShowAd()
            }
        } else {
            if (DetailEnterInterstitialSlot.INSTANCE.isLoaded()) {
                // Worked roll: enter_inter_ad "20" takes the first branch when nextInt(100) is
                // 0..19. That branch adds DetailTestAdListener code 1 and shows the exit slot's ad
                // without calling tryShowAd. An empty value becomes "0" and always takes the else
                // branch.
                val random = Random.nextInt(100)
                val value = RemoteConfig.getString("enter_inter_ad").ifEmpty { "0" }
                if (random < value.toInt()) {
                    DetailExitInterstitialSlot.INSTANCE.addListener(DetailTestAdListener(this, 1))
                    DetailExitInterstitialSlot.INSTANCE.showAd(this, false)
                } else {
                    DetailEnterInterstitialSlot.INSTANCE.show(this)
                    wallpaperViewModel.tryShowAd()
                }
            } else {
                DetailEnterInterstitialSlot.INSTANCE.show(this)
                wallpaperViewModel.tryShowAd()
            }
        }

        // Load the appropriate fragment
        try {
            // Falls back to the view-model wallpaper. With neither present, the else branch
            // chooses PhotoDetailTestFragment.
            val wp = wallpaper ?: wallpaperViewModel.wallpaper.value
            val fragment = when (wp) {
                is ParallaxWallpaper -> ParallaxDetailTestFragment()
                is VideoWallpaper -> VideoDetailTestFragment()
                is GravityWallpaper -> GravityDetailTestFragment()
                is AnimWallpaper -> AnimDetailTestFragment()
                is UnityWallpaper -> UnityDetailTestFragment()
                else -> PhotoDetailTestFragment()
            }
            // commitAllowingStateLoss doesn't throw after state is saved. Any exception is only
            // recorded, leaving fl_content empty.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            CrashReporter.recordException2(e)
        }
    }

    override fun onBackPressed() {
        // Back closes layers in turn: first the author label, then the like panel, whose elevation
        // goes back to 2dp. Only then does the activity exit with a result.
        with(viewBinding) {
            if (tvWallpaperAuthor.isShown) {
                n.r(tvWallpaperAuthor)
            } else if (likeLayout.isVisible) {
                likeLayout.isVisible = false
                watchAdLayout.isVisible = false
                adFrameLayout.cardElevation = DisplayUtils.dpToPx(2).toFloat()
            } else {
                val intent = Intent().apply {
                    putExtra("start_activity_result_exit_ad", 2)
                    // refresh_data carries isUnlocking, which onMysteryRewarded sets to true.
                    putExtra("refresh_data", wallpaperViewModel.isUnlocking)
                }
                setResult(RESULT_OK, intent)
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        // Offline, only the loading label is hidden. No slot is touched, but updateFunctionButton
        // and the pending-unlock retry below still run.
        dispatchResume()
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            n.I(this, R.string.network_error)
            viewBinding.tvAdLoading.isGone = true
        } else {
            viewBinding.tvAdLoading.isVisible = true
            val slot = DetailBottomNativeBanner.INSTANCE
            val adLayout = viewBinding.adLayout

            if (SubscriptionState.hasRemoveAds()) {
                runIfNotFinishing { viewBinding.tvAdLoading.isGone = true }
            } else {
                // adLayout is added to pendingTasks before the banner is attached or requested.
                pendingTasks.add(adLayout)
                val childCount = adLayout.childCount
                // The child-count shortcut can't apply when TAG is one of these two names. For
                // those, pendingTasks passes through n.j and adLayout is added again.
                if (childCount > 0 && TAG != "WallpaperDetailTestActivity" && TAG != "ThemeDetailActivity") {
                    runIfNotFinishing { viewBinding.tvAdLoading.isGone = true }
                } else {
                    if (TAG == "WallpaperDetailTestActivity" || TAG == "ThemeDetailActivity") {
                        n.j(pendingTasks)
                        pendingTasks.add(adLayout)
                    }
                    // A loaded banner is attached at once, tied to the lifecycle. Otherwise a
                    // listener is added and the slot requested; a false return hides the loading
                    // label.
                    if (slot.isLoaded()) {
                        slot.attachNativeAd(adLayout, lifecycle)
                        runIfNotFinishing { viewBinding.tvAdLoading.isGone = true }
                    } else {
                        slot.addListener(LoadDetailAdListener(this, adLayout, this, 1))
                        if (!slot.show(this)) {
                            runIfNotFinishing { viewBinding.tvAdLoading.isGone = true }
                        }
                    }
                }
            }

            // Every online resume requests each of these slots. The push slots are added only on
            // the push path.
            DetailExitInterstitialSlot.INSTANCE.show(this)
            SetAsNativeAdOp.INSTANCE.show(this)
            UnlockCoinNotEnoughOp.INSTANCE.show(this)
            UnlockCoinCheckoutNativeSlot.INSTANCE.show(this)
            GiftWallpaperUnlockSlot.INSTANCE.show(this)
            UnlockSuccessEnterInterstitialSlot.INSTANCE.show(this)
            DownloadNativeAdPlacement.INSTANCE.show(this)

            if (hasPushWallpaper) {
                PushEnterInterstitial.INSTANCE.show(this)
                PushExitInterstitial.INSTANCE.show(this)
            }
            // Touches the lazy view model so it is created before the like ad loads
            wallPaperLikedVM
            LikeAdManager.show(this)

            RewardAdManager.INSTANCE.show(this)
        }
        updateFunctionButton()
        // The flag is cleared before the call, so each report event causes at most one retry.
        if (awaitingUnlock) {
            awaitingUnlock = false
            wallpaperViewModel.onUnlockClick(applicationContext, true)
        }
    }

    fun changeLikedState(source: Int) {
        // Returns silently while no wallpaper is selected, and nothing is reported in that case.
        val currentVal = wallPaperLikedVM.selectedWallpaperView.value ?: return
        val state = currentVal.state.likedState
        // A remove-ads purchase or an already-liked state (1) toggles directly. Otherwise the
        // first tap opens the like panel with elevation 0, and a tap while it is open plays the
        // like ad.
        if (SubscriptionState.hasRemoveAds() || state == 1) {
            wallPaperLikedVM.toggleLike { newState ->
                runIfNotFinishing {
                    LikeUiHelper.setLikeState(viewBinding.ivLikeWallpaper, newState)
                    if (newState == 1) {
                        n.I(this@WallpaperDetailTestActivity, R.string.liked_success)
                    }
                }
                detailViewModel.showRate(newState)
            }
        } else {
            if (viewBinding.likeLayout.isGone) {
                viewBinding.likeLayout.isVisible = true
                viewBinding.watchAdLayout.isVisible = true
                viewBinding.adFrameLayout.cardElevation = 0f
            } else {
                wallPaperLikedVM.isProcessing = true
                // A loaded ad is shown. Otherwise one is requested with isRefreshing set. A false
                // return shows the failure message and resets the flags.
                if (LikeAdManager.isLoaded()) {
                    if (!LikeAdManager.showAd(this, true)) {
                        n.I(this, R.string.liked_filed)
                        wallPaperLikedVM.resetFlags()
                    }
                } else {
                    wallPaperLikedVM.isRefreshing = true
                    if (!LikeAdManager.show(this)) {
                        n.I(this, R.string.liked_filed)
                        wallPaperLikedVM.resetFlags()
                    }
                }
            }
        }
        // The parameter source, 1 for the coin dialog, only picks the location page. this.source,
        // the field, goes into the report.
        val locationPage = when (source) {
            1 -> "coin_not_enough_dialog"
            else -> "w_detail"
        }
        g_2.e0(wallpaperViewModel.coinsBalance.value ?: 0, currentVal, locationPage, this.source)
    }

    /** Offline, or with no wallpaper, the tap does nothing; an ad that can't start fails the unlock. */
    fun onUnlockGiftClick() {
        if (!wallpaperViewModel.isNetworkAvailable(appContext)) return
        val wp = wallpaperViewModel.mutableWallpaper.value ?: return
        // The flag is set before the ad starts; onMysteryUnlockFailed clears it when the ad
        // doesn't start.
        wallpaperViewModel.isUnlockedVolatile = true
        detailViewModel.sendAction(258)
        val slot = GiftWallpaperUnlockSlot.INSTANCE
        // A loaded ad is shown; otherwise the slot is requested.
        val started = if (slot.isLoaded) slot.showAd(this, true) else slot.show(this)
        if (!started) onMysteryUnlockFailed()
        // The click is logged even when the ad failed to start, with the lock's reward coin count.
        val bundle = w_2.F(null, wp, wallpaperViewModel.sourcePage).apply {
            putString("reason", "gift")
            putString("cnt", wp.lock.rewardCoin.toString())
        }
        AnalyticsReporter.logEvent(bundle, "w_detail", "gift_unlock_click")
    }

    fun onMysteryUnlockFailed() {
        // Reverts the gift click: sends action 256, shows the failure message and clears
        // isUnlockedVolatile.
        detailViewModel.sendAction(256)
        n.I(this, R.string.mystery_unlock_filed)
        wallpaperViewModel.isUnlockedVolatile = false
    }

    /**
     * After the reward the overlay fades (toast event), the lock's reward coins are saved and the
     * wallpaper counts as unlocked by the mystery lock, kept in history like a coin unlock.
     */
    fun onMysteryRewarded() {
        detailViewModel.sendAction(272)
        detailViewModel.toastLive.value = OneShotEvent(Unit)
        with(wallpaperViewModel) {
            // isUnlocking is set before the null check, so it stays true, and back press reports
            // refresh_data true, even when there is no wallpaper.
            isUnlocking = true
            val wp = mutableWallpaper.value ?: return
            // Coins are saved only when positive; a rewardCoin of 0 saves nothing.
            if (wp.lock.rewardCoin > 0) repository.saveCoins(wp.lock.rewardCoin)
            wp.state.updateUnlockedBy(Wallpaper.LOCK_MYSTERY)
            onWallpaperUnlocked(wp)
            // The same mutated object is assigned again so observers of mutableWallpaper see the
            // new unlock state.
            mutableWallpaper.value = wp
            g_2.i0(wp, sourcePage, "gift", wp.lock.rewardCoin, null)
        }
        updateFunctionGroup()
    }

    fun updateFunctionGroup() {
        val wp = wallpaperViewModel.wallpaper.value ?: return
        // The mystery-and-unlock case hands functionGroup to n.r. Otherwise n.H is applied to the
        // group, and the like icon takes the current liked state, shown per the wd_like_button
        // key. The button is refreshed either way.
        if (wp.hasMysteryAndUnlock) {
            n.r(viewBinding.functionGroup)
        } else {
            n.H(viewBinding.functionGroup)
            LikeUiHelper.setLikeState(viewBinding.ivLikeWallpaper, wp.state.likedState)
            viewBinding.ivLikeWallpaper.isVisible = w_2.O("wd_like_button")
        }
        updateFunctionButton()
    }

    fun updateFunctionButton() {
        // A locked wallpaper always shows the unlock label. n.H is applied to the button only when
        // it is neither puzzle-unlockable nor a coin unlock with the puzzle verified.
        if (wallpaperViewModel.needsUnlock()) {
            viewBinding.tvFunction.text = getString(R.string.unlock)
            if(!wallpaperViewModel.isPuzzleUnlockable() && !wallpaperViewModel.isCoinUnlockWithPuzzleVerified()){
                n.H(viewBinding.tvFunction)
            }
        } else {
            // Worked case: no remove-ads purchase, download enabled and nothing downloaded gives
            // the download label and first color. Buying remove-ads switches to the set-wallpaper
            // label and second color.
            if (!SubscriptionState.hasRemoveAds() && downloadEnabled && !alreadyDownloaded) {
                viewBinding.tvFunction.setBackgroundColor(Color.parseColor("#FF09CCFB"))
                viewBinding.tvFunction.text = getString(R.string.wallpaper_download)
            } else {
                viewBinding.tvFunction.setBackgroundColor(Color.parseColor("#FF0CDA92"))
                viewBinding.tvFunction.text = getString(R.string.set_wallpaper_text)
            }
            n.H(viewBinding.tvFunction)
        }
    }

    companion object {
        const val NO_FLAG_VALUE = 0
    }
}
