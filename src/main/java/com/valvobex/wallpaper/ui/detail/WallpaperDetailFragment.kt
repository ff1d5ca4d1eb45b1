/*
 * Shows a horizontally paged list of wallpapers taken from the activity-scoped shared view model
 * and keeps WallpaperDetailViewModel's current wallpaper in step with the selected page. One video
 * player controller is moved onto whichever video page is selected, while parallax and gravity
 * pages are paused and resumed as pages change and lifecycle callbacks fire. Most actions arrive
 * as one-shot events from the view model and become dialog navigation, toasts or ad display;
 * dialog results come back through fragment result listeners that clear or continue coin
 * unlocking. A rewarded-ad listener drives the mystery unlock: the reward on close picks the
 * coin-animation success path or the failure path. Current-page view holders are found through the
 * pager's inner RecyclerView at the adapter's currentPosition, which onItemSelected keeps up to
 * date.
 */
package com.valvobex.wallpaper.ui.detail

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.valvobex.util.NetworkUtils
import com.valvobex.util.getScreenWidth
import com.valvobex.util.getSupportSurfaceViewScale
import com.valvobex.util.screenHeight
import com.valvobex.videowallpaper.ExoPlayerBuilder
import com.valvobex.view.CarouselTransformer
import com.valvobex.view.show
import com.valvobex.view.showActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperDetailFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinNotEnoughNativeAd
import com.valvobex.wallpaper.misc.ad.CoinUnlockCheckoutNativeAd
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeAd
import com.valvobex.wallpaper.misc.ad.DetailExitInterAd
import com.valvobex.wallpaper.misc.ad.MysteryDetailRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.SetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessEnterAd
import com.valvobex.wallpaper.misc.report.reportClickMysteryWallPaper
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageShow
import com.valvobex.wallpaper.ui.base.SecureFragment
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.isDetailVipButtonEnabled
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import com.valvobex.wallpaper.ui.video.LiveWpController
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperDetailFragment : SecureFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null binding getter below throws
     * if it is read outside that window.
     */
    private var _binding: WallpaperDetailFragmentBinding? = null
    /**
     * Created in setupListAdapter and released with the view, so listAdapter is valid only while
     * the view exists.
     */
    private var _listAdapter: WallpaperPagerAdapter? = null
    /**
     * Built in onCreate, so one controller and player serve every view the fragment creates.
     */
    private lateinit var liveWpController : LiveWpController

    private val binding get() = _binding!!
    private val listAdapter get() = _listAdapter!!
    private val args: WallpaperDetailFragmentArgs by navArgs()
    /**
     * Activity-scoped so the wallpaper list and initial wallpaper come from the screen that opened
     * this one.
     */
    private val sharedWallpapersViewModel: SharedWallpapersViewModel by activityViewModels()
    internal val viewModel: WallpaperDetailViewModel by viewModels { getViewModelFactory() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player is created once per fragment instance; registering the controller as a
        // lifecycle observer lets it follow the fragment's lifecycle without extra calls here.
        val exoPlayer = ExoPlayerBuilder(requireContext()).build()
        liveWpController = LiveWpControllerImpl(exoPlayer)
        lifecycle.addObserver(liveWpController)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        val binding = WallpaperDetailFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@WallpaperDetailFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        _binding = binding
        // The navigation source is stored before any page is selected, because reports and later
        // navigation read it from the view model.
        viewModel.source = args.source
        return binding.root
    }

    override fun onDestroyView() {
        // Runs first because findCurrentRecycleForViewHolder needs both binding and listAdapter,
        // which are cleared just below.
        clearMysteryUnlockState()
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; this cast is
        // how every holder lookup in this class reaches the pages.
        val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
        destroyParallax(recyclerView, listAdapter.currentPosition)
        destroyGravity(recyclerView, listAdapter.currentPosition)
        _binding = null
        _listAdapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only the current page is paused; other pages are paused when the selection moves away
        // from them.
        val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
        pauseParallax(recyclerView, listAdapter.currentPosition)
        pauseGravity(recyclerView, listAdapter.currentPosition)
    }

    override fun onResume() {
        super.onResume()
        showActionBar()
        val context = requireContext().applicationContext
        // Without a network the ads are skipped and a toast shows, but the rest of onResume still
        // runs.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadAdIfNeeded(requireActivity())
        } else {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
        }
        // Recomputed on every resume, so the unlock-all button updates after returning from the
        // subscription screen.
        binding.unlockAllTV.visibility =
            if (isDetailVipButtonEnabled() && !isSubscribed()) View.VISIBLE else View.GONE

        val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
        resumeParallax(recyclerView, listAdapter.currentPosition)
        resumeGravity(recyclerView, listAdapter.currentPosition)

        addBottomNativeBannerAd()
        // Actions queued by the view model run here, on resume, with the application context.
        viewModel.executePendingActions(context)
        viewModel.refreshSubscriptionState()
    }

    /**
     * Called on every resume and every page selection, so these loads run many times while the
     * screen is open.
     */
    private fun loadAdIfNeeded(activity: Activity) {
        DetailExitInterAd.load(activity)
        SetAsNativeAd.load(activity)
        CoinNotEnoughNativeAd.load(activity)
        CoinUnlockCheckoutNativeAd.load(activity)
        MysteryDetailRewardedAd.load(activity)
        viewModel.prepareLoadUnlockedAd(activity)
        SetWallpaperSuccessAd.load(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new listener is added each time the view is created; clearMysteryUnlockState removes
        // all listeners in onDestroyView, so they do not pile up across view recreations.
        MysteryDetailRewardedAd.addAdListener(MysteryDetailAdListener())
        setupListAdapter()
        viewModel.unlockAllEvent.observe(viewLifecycleOwner, EventObserver {
            SubscribeActivity.start(requireActivity(), "detail")
        })

        viewModel.showCoinsNotEnoughDialogEvent.observe(viewLifecycleOwner, EventObserver { dialogArgs ->
            val destination = findNavController().currentDestination
           // Navigate only while this screen is the current destination; an event arriving while a
           // dialog is on top would otherwise try an action the NavController cannot resolve from
           // there.
           if (destination == null || destination.id != R.id.wallpaper_detail_dest) {
               return@EventObserver
           }
            val directions =
                WallpaperDetailFragmentDirections.toCoinsNotEnoughDialog(dialogArgs.balance, dialogArgs.amount,dialogArgs.extraBundle)
            findNavController().navigate(directions)
        })
        viewModel.showCoinsCheckoutDialogEvent.observe(viewLifecycleOwner, EventObserver { dialogArgs ->
            val destination = findNavController().currentDestination
            if (destination == null || destination.id != R.id.wallpaper_detail_dest) {
                return@EventObserver
            }
            val directions =
                WallpaperDetailFragmentDirections.toCoinsCheckoutDialog(dialogArgs.balance, dialogArgs.amount, dialogArgs.extraBundle)
            findNavController().navigate(directions)
        })
        // A declined coins-not-enough dialog drops the pending coin unlock; an accepted one leaves
        // it pending.
        setFragmentResultListener("coins_not_enough_result") { _, bundle ->
            val accepted = bundle.getBoolean("coins_not_enough_accepted", false)
            if (!accepted) {
                viewModel.clearUnlockByCoinsPending()
            }
        }
        setFragmentResultListener("requestCode") { _, bundle ->
            when (bundle.getInt("resultCode", 0)) {
                Activity.RESULT_OK -> {
                    viewModel.clearUnlockByCoinsPending()
                    viewModel.startUnlockByCoin(false)
                }
                Activity.RESULT_CANCELED -> viewModel.clearUnlockByCoinsPending()
                else -> {Unit}
            }
        }
        viewModel.navigateToSetasEvent.observe(viewLifecycleOwner, EventObserver {
            navigateToSetas()
        })
        viewModel.unlockSuccessfulEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, R.string.unlock_successful, Toast.LENGTH_SHORT).show()
        })
        // Retries video start for the current page; this pairs with waitingToPlayVideo, which
        // startAndStopVideo sets when the page's holder is not laid out yet.
        viewModel.playVideoEvent.observe(viewLifecycleOwner, EventObserver {
            val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
            startAndStopVideo(recyclerView, binding.wallpapersViewPager.currentItem)
        })
        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        })
        registerObservers()
        // Reopens the unlocked-success dialog once if result code 3 asked for it before the view
        // was recreated.
        resetShowTargetPager()
    }

    /**
     * Callbacks for the mystery rewarded ad; each one checks the view model's wait flag so that
     * only an unlock in progress reacts.
     */
    inner class MysteryDetailAdListener : RewardAdListener() {

        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            // Once the ad is on screen, later load callbacks must not show it again.
            viewModel.isUnLockMysteryWallpaperWaitAd = false
        }
        
        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            // A freshly loaded ad is shown only if the fragment is resumed and a mystery unlock is
            // still waiting for it; clearing the flag afterwards stops a second load from showing
            // another ad.
            if (isAdded && isResumed &&
                viewModel.hasMysteryWallpaperUnLock()
                && viewModel.isUnLockMysteryWallpaperWaitAd) {
                MysteryDetailRewardedAd.show(requireActivity())
                viewModel.isUnLockMysteryWallpaperWaitAd = false
           }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)

            // A load failure ends the unlock only when it was waiting on this ad, so background
            // preloads that fail stay silent.
            if (viewModel.hasMysteryWallpaperUnLock()
                && viewModel.isUnLockMysteryWallpaperWaitAd) {
                mysteryUnLockFiled()
            }
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // The ad can close after the fragment has left its activity, when holder lookups and
            // toasts no longer make sense.
            if (!isAdded) {
                return
            }
            // rewardEarned comes from RewardAdListener; closing without the reward takes the
            // failure path.
            if (rewardEarned) {
                changeCurrentMysteryViewState()
            } else {
                mysteryUnLockFiled()
            }
        }
    }

    private fun  addBottomNativeBannerAd() {
        // No banner is requested when ads are removed or when adLayout already holds one, so
        // repeated resumes do not stack banners.
        if (isRemoveAD()) {
            return
        }
        val adLayout = binding.adLayout
        if (adLayout.childCount > 0) {
            return
        }

        viewModel.prepareBottomNativeBannerAd(requireActivity())
    }

    private fun setupListAdapter() {
        // The page size is the screen minus everything around the pager; for example, a 1080 px
        // screen width with 48 px horizontal padding gives a page width of 1080 - 96 = 984 px.
        val pagerPadding = resources.getDimensionPixelSize(R.dimen.wallpaper_pager_padding_horizontal)
        val pagerVPadding = resources.getDimensionPixelSize(R.dimen.wallpaper_pager_padding_vertical)
        val pagerWidth = getScreenWidth() - pagerPadding * 2
        // Height subtracts the top margin, vertical padding on both sides, the CTA minimum height,
        // the set-button margin and the banner height.
        val pagerHeight = screenHeight(requireContext()) -
                resources.getDimensionPixelSize(R.dimen.wallpaper_pager_margin_top) -
                pagerVPadding * 2 -
                resources.getDimensionPixelSize(R.dimen.wallpaper_detail_cta_min_height) -
                resources.getDimensionPixelSize(R.dimen.wallpaper_detail_set_btn_margin) -
                resources.getDimensionPixelSize(R.dimen.wallpaper_detail_banner_height)

        _listAdapter = WallpaperPagerAdapter(viewModel, Size(pagerWidth, pagerHeight))

        val wallpapers = sharedWallpapersViewModel.wallpapers
        // toList hands submitList its own list, so later changes to the shared list do not reach
        // the adapter without a new submit.
        listAdapter.submitList(wallpapers.toList())
        binding.wallpapersViewPager.apply {
            adapter = listAdapter
            // Carousel effect only where SurfaceView scaling is supported; otherwise pages are
            // separated by a plain margin of half the horizontal padding.
            if (getSupportSurfaceViewScale()) {
                setPageTransformer(CarouselTransformer())
            } else {
                setPageTransformer(MarginPageTransformer(pagerPadding / 2))
            }
            val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
            recyclerView.run {
                // Padding with clipToPadding off lets neighbouring pages show in the padded strips
                // on each side.
                setPadding(pagerPadding, pagerVPadding, pagerPadding, pagerVPadding)
                clipToPadding = false
                setHasFixedSize(true)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onItemSelected(recyclerView, position)
                }
            })

            // The initial page is chosen only when the view model has no current wallpaper yet; a
            // missing initial wallpaper gives index 0.
            if (viewModel.curWallpaper.value == null) {
                val initialWallpaper = sharedWallpapersViewModel.initialWallpaper
                val index = initialWallpaper?.run { wallpapers.indexOf(this) } ?: 0
                setCurrentItem(index, false)
            }
        }
    }

    private fun onItemSelected(recyclerView: RecyclerView, position: Int) {
        // The old position is read before it is overwritten so the previous page's parallax and
        // gravity can be paused.
        val oldPosition = listAdapter.currentPosition
        listAdapter.currentPosition = position
        // currentPosition is already updated when an out-of-range position returns here.
        val wallpaper = listAdapter.currentList.getOrNull(position) ?: return
        viewModel.setCurrentWallpaper(wallpaper)
        loadAdIfNeeded(requireActivity())
        startAndStopVideo(recyclerView, position)
        startAndStopParallax(recyclerView, oldPosition, position)
        startAndStopGravity(recyclerView, oldPosition, position)
        reportWallpaperDetailPageShow(wallpaper, args.source)
    }

    private fun startAndStopParallax(recyclerView: RecyclerView, oldPos: Int, newPos: Int) {
        // Reselecting the same page does not pause and then resume its holder.
        if (oldPos == newPos) return
        pauseParallax(recyclerView, oldPos)
        resumeParallax(recyclerView, newPos)
    }

    private fun startAndStopGravity(recyclerView: RecyclerView, oldPos: Int, newPos: Int) {
        if (oldPos == newPos) return
        pauseGravity(recyclerView, oldPos)
        resumeGravity(recyclerView, newPos)
    }

    internal fun startAndStopVideo(recyclerView: RecyclerView, position: Int) {
        // With no holder at that position yet, the wait flag is set so a later playVideoEvent can
        // retry.
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
        if (viewHolder == null) {
            viewModel.waitingToPlayVideo = true
            return
        } else if (viewHolder is VideoWallpaperViewHolder) {
            // A video holder without a URL leaves the player where it is.
            val url = viewHolder.videoUrl ?: return
            liveWpController.swapPlayerView(
                viewHolder.binding.playerView,
                viewHolder.binding.imageView,
                viewHolder.binding.loadingBar
            )
            liveWpController.prepare(url)
        } else {
            // On a non-video page the player is detached from all views.
            liveWpController.swapPlayerView(null, null, null)
        }
    }

    private fun pauseParallax(recyclerView: RecyclerView, oldPos: Int) {
        // The pause helpers look holders up by adapter position, the resume and destroy helpers by
        // layout position; each acts only on the matching holder type.
        val holder = recyclerView.findViewHolderForAdapterPosition(oldPos)
        if (holder is ParallaxWallpaperViewHolder) {
            holder.pause()
        }
    }

    private fun resumeParallax(recyclerView: RecyclerView, newPos: Int) {
        val holder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (holder is ParallaxWallpaperViewHolder) {
            holder.resume()
        }
    }

    private fun pauseGravity(recyclerView: RecyclerView, oldPos: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(oldPos)
        if (holder is GravityWallpaperViewHolder) {
            holder.pause()
        }
    }

    private fun resumeGravity(recyclerView: RecyclerView, newPos: Int) {
        val holder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (holder is GravityWallpaperViewHolder) {
            holder.resume()
        }
    }

    private fun destroyParallax(recyclerView: RecyclerView, newPos: Int) {
        // Only the current page's holder is destroyed here.
        val holder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (holder is ParallaxWallpaperViewHolder) {
            holder.destroy()
        }
    }

    private fun destroyGravity(recyclerView: RecyclerView, newPos: Int) {
        val holder = recyclerView.findViewHolderForLayoutPosition(newPos)
        if (holder is GravityWallpaperViewHolder) {
            holder.destroy()
        }
    }

    private fun navigateToSetas() {
        val navController = findNavController()
        val navDest = navController.currentDestination
        // Ignoring the call off this destination also covers the unlocked-success result path,
        // which calls this method.
        if (navDest == null || navDest.id != R.id.wallpaper_detail_dest) {
            return // user has navigated away, ignore
        }
        val context = requireContext().applicationContext
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
            return
        }

        // Nothing happens when no wallpaper is selected.
        viewModel.curWallpaper.value?.let {
            val action = WallpaperDetailFragmentDirections.toWallpaperSetas(args.source, it)
            navController.navigate(action)
        }
    }

    private fun registerObservers() {
        viewModel.showBottomAdEvent.observe(viewLifecycleOwner, EventObserver {
            // The banner is bound to the view lifecycle, so it follows this view rather than the
            // fragment.
            DetailBottomNativeAd.show(viewLifecycleOwner.lifecycle, binding.adLayout)
        })
        viewModel.mysteryUnLockWallpaperEvent.observe(viewLifecycleOwner, EventObserver { wallpaper ->
            showMysteryAdForWallpaper(wallpaper)
        })
        viewModel.mysteryAnimCompleteEvent.observe(viewLifecycleOwner, EventObserver {
            // When the mystery animation finishes, the coin count-up runs and then
            // mysteryAnimCompleteFinish reports success to the view model.
            startCoinCloseAnim(::mysteryAnimCompleteFinish)
        })
        setFragmentResultListener("unlocked_code") { _, bundle ->
            val resultCode = bundle.getInt("result_code")
            when (resultCode) {
                2 -> {
                    navigateToSetas()
                }
                3 -> {
                    viewModel.isReCreateUnlockedPager = true
                }
            }
        }
        viewModel.showUnlockSuccessPagerEvent.observe(viewLifecycleOwner, EventObserver { isShowAd ->
            if (!isAdded) {
                return@EventObserver
            }
            if (isShowAd) {
                UnlockedSuccessEnterAd.show(requireActivity())
            }
            showUnlockedSuccessPager()
        })
    }


    private fun showMysteryAdForWallpaper(wallpaper: Wallpaper) {
        val viewHolder = findCurrentRecycleForViewHolder()
        if (viewHolder is OnMysteryStateChangeListener) {
            // The holder is put into state 258 before the ad flow starts.
            viewHolder.onMysteryChangeState(258)
        }
        // A cached ad is shown at once; otherwise a load starts and onAdLoaded may show it later;
        // a false return from either call ends in the failure path.
        if (MysteryDetailRewardedAd.hasCache()) {
            if (!MysteryDetailRewardedAd.show(requireActivity())) {
                mysteryUnLockFiled()
            }
        } else {
            if (!MysteryDetailRewardedAd.load(requireActivity())) {
                mysteryUnLockFiled()
            }
        }
        // The click is reported whatever the ad outcome.
        reportClickMysteryWallPaper(wallpaper, viewModel.source, "gift")
    }

    private fun clearMysteryUnlockState() {
        // All ad listeners are dropped, including the one added in onViewCreated.
        MysteryDetailRewardedAd.removeAdListeners()
        val viewHolder = findCurrentRecycleForViewHolder()
        // The holder is reset to state 256 and the flags cleared only when a mystery unlock was
        // pending.
        if (viewHolder is OnMysteryStateChangeListener &&  viewModel.hasMysteryWallpaperUnLock()) {
            viewHolder.onMysteryChangeState(256)
            viewModel.isUnLockMysteryWallpaperWaitAd = false
            viewModel.unlocking = false
        }
    }

    private fun mysteryUnLockFiled() {
        // Shared failure path: holder back to state 256, a toast, and both unlock flags cleared so
        // a new attempt can start.
        val viewHolder = findCurrentRecycleForViewHolder()
        if (viewHolder is OnMysteryStateChangeListener) {
            viewHolder.onMysteryChangeState(256)
        }
        Toast.makeText(context, R.string.mystery_unlock_filed, Toast.LENGTH_SHORT).show()
        viewModel.unlocking = false
        viewModel.isUnLockMysteryWallpaperWaitAd = false
    }

    private fun changeCurrentMysteryViewState() {
        val viewHolder = findCurrentRecycleForViewHolder()
        if (viewHolder is OnMysteryStateChangeListener) {
            // A listening holder gets state 272 and dismisses its mystery view; otherwise the coin
            // animation and the success call run at once.
            viewHolder.onMysteryChangeState(272)
            viewHolder.onDismissMysteryView()
        } else {
            startCoinCloseAnim(::mysteryAnimCompleteFinish)
        }
    }

    /**
     * Callers test the result with `is`, so a null return simply skips their holder update.
     */
    private fun findCurrentRecycleForViewHolder() : RecyclerView.ViewHolder? {
        var viewHolder :RecyclerView.ViewHolder? = null
        try {
            val recyclerView = binding.wallpapersViewPager.getChildAt(0) as RecyclerView
            viewHolder = recyclerView.findViewHolderForLayoutPosition(listAdapter.currentPosition)
        } catch (e:Exception) {
            // 视图未就绪时返回 null
        }
        return viewHolder
    }

    private fun showUnlockedSuccessPager() {
        // Without a current wallpaper no dialog opens.
        val wp = viewModel.curWallpaper.value ?: return
        val directions = WallpaperDetailFragmentDirections.toUnlockedSuccessDialog(args.source,wp)
        findNavController().navigate(directions)
    }

    private fun resetShowTargetPager() {
        if (viewModel.isReCreateUnlockedPager) {
            // The flag is cleared before navigating so the dialog opens only once per request.
            viewModel.isReCreateUnlockedPager = false
            showUnlockedSuccessPager()
        }
    }

    internal fun startCoinCloseAnim(finish: () -> Unit) {
        // Worked example: rewardCoin 50 with a balance of 120 shows the coin layout, waits 300 ms,
        // then counts 120 to 170; a missing or non-positive reward calls finish immediately and
        // shows nothing.
        val amount = viewModel.curWallpaper.value?.lock?.rewardCoin ?: 0
        if (amount <= 0) {
            finish()
            return
        }

        // lifecycleScope is tied to the fragment, not its view, so the coroutine can outlive the
        // view while the fragment stays alive.
        val scope = lifecycleScope
        scope.launch {
            binding.coinsEntryLayout.show()
            delay(COIN_DELAY_DURATION)
            val from = viewModel.coinsBalance.value ?: 0
            ValueAnimator.ofInt(from, from + amount).apply {
                addUpdateListener(CoinAnimUpdateListener(this@WallpaperDetailFragment))
                addListener(CoinCloseAnimatorListener(finish,this@WallpaperDetailFragment))
                start()
            }
        }
    }

    private fun mysteryAnimCompleteFinish() {
        viewModel.tryMysteryUnLockSuccess()
    }

    /**
     * After 200 ms the pending coin unlock is cleared, unless the fragment has been detached by
     * then.
     */
    internal fun delayDismissCoinLayout() {
        val scope = lifecycleScope
        scope.launch {
            delay(COIN_DISMISS_DELAY_DURATION)
            if (!isAdded) {
                return@launch
            }
            viewModel.clearUnlockByCoinsPending()
        }
    }

    /**
     * The delays are in milliseconds and used only by the coin layout coroutines above.
     */
    companion object {
        private const val TAG = "WallpaperDetailFragment"
        // 金币动画相关常量
        private const val COIN_DELAY_DURATION = 300L
        private const val COIN_DISMISS_DELAY_DURATION = 200L
    }

}
