/*
 * Runs a jigsaw puzzle over a wallpaper image read from AppCache. initViews wires the buttons and
 * fragment results, and initData cuts the image into pieces for a horizontal tray and builds a
 * PuzzleControl that holds health, hints, lives, score and progress. It also hooks rewarded ads
 * and store view-model streams into that control. Pieces dropped on the board reach
 * onPieceMatched, which draws them into piecePath, advances the match count and drops them from
 * the tray. Rewarded hint and life ads share a pending flag and a scene code on puzzleViewModel,
 * which checkLiveAd and checkHintAd set and which failure or close clears.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PuzzleActivityBinding
import cache.AppCache
import ads.AdRegistry as AdRewardCallbacks
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.puzzle.CoordItem
import com.valvobex.wallpaper.data.model.puzzle.PuzzleBitmap
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult
import com.valvobex.wallpaper.data.model.puzzle.StoreRewardState
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleResult
import com.valvobex.wallpaper.misc.ad.PuzzleExitInterstitialAd
import com.valvobex.wallpaper.misc.ad.PuzzleHintAdPlacement
import com.valvobex.wallpaper.misc.ad.PuzzleLiveAdPlacement
import com.valvobex.wallpaper.misc.ad.PuzzleMoreRewardAdPlacement
import com.valvobex.wallpaper.misc.ad.PuzzleNativeBannerAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.dialog.DialogViewModel
import com.valvobex.wallpaper.ui.dialog.GeneralAdDialogFragment
import com.valvobex.wallpaper.ui.dialog.LoadingDialogFragment
import com.valvobex.wallpaper.ui.diy.photo.MultiTypeAdapter
import com.valvobex.wallpaper.ui.puzzle.complete.PuzzleCompleteDialogFragment
import com.valvobex.wallpaper.ui.puzzle.cuter.PuzzleImageCuter
import com.valvobex.wallpaper.ui.puzzle.store.PuzzleStoreDialogFragment
import com.valvobex.wallpaper.ui.views.ComerMarkLayout
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import statusbar.StatusBarHeights

/**
 * control is lateinit and is only assigned in initData, so onBackPressed, the store button,
 * onPieceMatched and getControlBundle all need initData to have run first.
 */
class PuzzleActivity : BaseActivity<PuzzleActivityBinding>() {

    companion object {
        const val INITIAL_ZERO = 0
    }

    /**
     * Holds the ad state (pending flags, scene codes, loading LiveData) and the puzzle config,
     * while the store streams are on rewardViewModel.
     */
    val puzzleViewModel: PuzzleAdViewModel by viewModels { com.bumptech.glide.g_2.B(this) }
    val adViewModel: DialogViewModel by viewModels()
    val rewardViewModel: PuzzleViewModel by viewModels()

    var wallpaper: Wallpaper? = null
    /**
     * Always set in initViews, falling back to emptyPuzzleResult, so initData can read cols, rows
     * and props from it.
     */
    lateinit var mPuzzleResult: PuzzleResult
    lateinit var puzzleImageCuter: PuzzleImageCuter
    var loadingDialog: LoadingDialogFragment? = null
    var generalAdDialog: GeneralAdDialogFragment? = null
    /**
     * Set while the pause dialog is up and cleared when the player chooses to resume.
     */
    var stopDialog: GeneralAdDialogFragment? = null
    var storeDialog: PuzzleStoreDialogFragment? = null
    var completeDialog: PuzzleCompleteDialogFragment? = null
    lateinit var control: PuzzleControl
    /**
     * 前个页面传来的 源
     */
    var source: String = ""
    /**
     * The wallpaper's imageUrl, or empty without a wallpaper; the same value is cut into pieces
     * and returned in the result Intent.
     */
    var inputUri: String = ""
    /**
     * Read from the cache with default 1 and handed back unchanged in setPuzzleResult.
     */
    var playMode: Int = 1
    /**
     * setPieceVisibility uses this value when it is asked for the literal tag "default_tag".
     */
    var defaultTag = "default_tag"

    /**
     * The tray holds PuzzlePiece items only, because onPieceMatched and setPieceVisibility cast
     * every item to PuzzlePiece.
     */
    internal val piecesAdapter = MultiTypeAdapter(PuzzleFailureListener(this))
    internal val nativeAdControl = UpdateNativeAdControl<PuzzleNativeBannerAd>()
    private val pendingPieces = ArrayList<PuzzlePiece>()
    private val dragListener = PuzzleFailureListener(this)
    /**
     * Forwards touches from the pause dialog's bottom area to the native ad in adLayout. The event
     * is dropped when adLayout is empty or its first child is not a NativeAdView.
     */
    val dialogBottomAdListener: (MotionEvent) -> Unit = { event ->
        val adLayout = binding.adLayout

        if (adLayout.childCount != 0) {
            val childAt = adLayout.getChildAt(0)
            if (childAt is NativeAdView) {
                childAt.dispatchTouchEvent(event)
            }
        }
    }

    override fun inflateBinding() = PuzzleActivityBinding.inflate(layoutInflater)

    override fun initViews() {
        StatusBarHeights.setStatusBarColor(this, 0)
        // Cache keys are read with defaults, so a missing source is empty and a missing play mode
        // is 1.
        source = AppCache.getString("source", "")
        playMode = AppCache.getInt("puzzle_play_mode", 1)
        wallpaper = AppCache.getObject("wallpaper") as Wallpaper?
        inputUri = wallpaper?.imageUrl.orEmpty()
        mPuzzleResult = wallpaper?.lock?.puzzle ?: emptyPuzzleResult()

        // PuzzleGameErrorListener's finish() only schedules the close; the rest of this method still
        // runs and installs every listener below.
        if (!mPuzzleResult.isVerifyOk()) {
            PuzzleGameErrorListener(this)()
        }
        binding.run {
            ivStopPuzzle.setOnClickListener {
                onBackPressed()
            }
            sceneOrigin.onComerMakeClickListener = PuzzleOriginToggleListener(this@PuzzleActivity)
            sceneHint.onComerMakeClickListener = PuzzleActivityHintListener(this@PuzzleActivity)
            sceneLiveBox.onComerMakeClickListener = PuzzleActivityLiveListener(this@PuzzleActivity)
            ivPuzzleStore.setOnClickListener {
                // The store sells the config's items and starts from the shown hint and life counts.
                storeDialog = PuzzleStoreDialogFragment().apply {
                    // puzzleConfig may have no value yet, in which case the store argument is
                    // null.
                    arguments = androidx.core.os.bundleOf("source" to source, "puzzle_store" to puzzleViewModel.puzzleConfig.value?.store,
                        "store_hint" to control.displayedHints, "store_live" to control.displayedLives)
                }
                    .also { dialog -> w_2.o0(dialog, supportFragmentManager, TAG) }
                PuzzleStoreShow(this@PuzzleActivity)()
            }
            tvPuzzleGrade.setOnClickListener { }
        }
        // The complete dialog's "get more" and the store's rewarded items.
        supportFragmentManager.setFragmentResultListener(
            "puzzle_request_code",
            this,
            PuzzleResultListener(this, 0)
        )
        // Both request keys go to the same listener class, told apart by the mode 0 or 1.
        supportFragmentManager.setFragmentResultListener(
            "request_store_code",
            this,
            PuzzleResultListener(this, 1)
        )

        // Without a wallpaper, the show event is logged with Bundle.EMPTY.
        val bundle = wallpaper?.let { w_2.G(null, it, source) } ?: Bundle.EMPTY
        AnalyticsReporter.logEvent(bundle, "puzzle", "show")
    }

    override fun initData() {
        // The message text is assigned before the dialog is created, so the new dialog is built
        // after it is set.
        LoadingDialogFragment.messageText = getString(R.string.loading)
        loadingDialog = LoadingDialogFragment()
            .also { w_2.o0(it, supportFragmentManager, TAG) }
        puzzleImageCuter = PuzzleImageCuter(this, com.bumptech.glide.f_2.p(this))
            .apply {
                // Only the grid size and image are set here; cutting starts later, in the posted
                // block.
                cols = mPuzzleResult.cols
                rows = mPuzzleResult.rows
                imgUrl = inputUri
                originImageView = binding.ivOriginPuzzle
                // control is assigned further down in initData, but this callback only follows
                // startCuter, which is posted, so control exists by then. totalCount becomes the
                // divisor for progress in onPieceMatched.
                onPiecesCut = { pieces ->
                    loadingDialog?.dismissAllowingStateLoss()
                    control.totalCount = pieces.size
                    piecesAdapter.items.clear()
                    piecesAdapter.items.addAll(pieces)
                    piecesAdapter.notifyDataSetChanged()
                }
                // A failed cut reports the failure and closes the screen, so no empty board is
                // left open.
                onCutFailed = {
                    PuzzleLoadFailedListener(this@PuzzleActivity)()
                    finish()
                }
            }
        // Once the screen is laid out, the tray gets its adapter and the image is cut.
        binding.ivOriginPuzzle.post {
            binding.recyclerPiece.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.recyclerPiece.adapter = piecesAdapter
            puzzleImageCuter.startCuter()
        }

        control = PuzzleControl(this, com.bumptech.glide.f_2.p(this)).apply {
            sourceTag = source
            wallpaper = this@PuzzleActivity.wallpaper
            // Uses the same wallpaper bundle as the show event, but falls back to a fresh Bundle
            // instead of Bundle.EMPTY.
            savedBundle =
                wallpaper?.let { w_2.G(null, it, sourceTag) } ?: Bundle()
            onAnimeFinished = {
                hideOriginPuzzle()
            }
            onScoreChanged = PuzzleScoreTextListener(this@PuzzleActivity)
            onHintsChanged = { remindHints, _, _, _ ->
                binding.sceneHint.setMarkNumber(remindHints, "")
            }
            onHealthChanged = PuzzleHealthDialogListener(this@PuzzleActivity)
            onLivesChanged = { remindLives, _, _, _ ->
                binding.sceneLiveBox.setMarkNumber(remindLives, "")
            }
            onProgressChanged = PuzzleProgressListener(this@PuzzleActivity)
            onCompleteListener = PuzzleCompleteListener(this@PuzzleActivity)
        }
        // Props from the puzzle result override the control's prop values only when present, and
        // the starting health, hints and lives are then copied from those prop values.
        control.run {
            val props = mPuzzleResult.props
            if (props != null) {
                propHint = props.hint
                propLive = props.live
                propHealth = props.health
            }
            health = propHealth
            hintCount = propHint
            liveCount = propLive
        }

        binding.run {
            val aryViews = arrayOf<View>(
                puzzleRootView,
                ivStopPuzzle,
                tvPuzzleGrade,
                tvPuzzleHealth,
                progressView,
                sceneOrigin,
                sceneHint,
                sceneLiveBox,
                adLayout,
                ivPuzzleStore,
            )

            // Every board view shares mode 0 and the tray uses mode 1, both backed by the same
            // dragListener, so a drop anywhere on screen is handled.
            val fragmentDragListener = PuzzleDragListener(dragListener, 0)
            aryViews.forEach { it.setOnDragListener(fragmentDragListener) }

            val recyclerViewDragListener = PuzzleDragListener(dragListener, 1)
            binding.recyclerPiece.setOnDragListener(recyclerViewDragListener)
        }

        puzzleViewModel.run {
            AdRewardCallbacks.register("puzzle_live", PuzzleAdListener(this, 2))
            // A rewarded ad pays out for the scene that asked for it (1 resurrect, 3 button, 5 store).
            onLiveAdRewarded = {
                RewardHandler(this@PuzzleActivity)(liveAdScene, true)
            }
            // A failed life ad shows the message for its scene before the scene is reset to 0,
            // since showLiveAdError needs the old scene. A close clears the same state without a
            // message.
            onLiveAdFailed = {
                showLiveAdError(liveAdScene)
                isLiveAdPending = false
                liveAdScene = 0
            }
            onLiveAdClosed = {
                isLiveAdPending = false
                liveAdScene = 0
            }
        }
        puzzleViewModel.run {
            AdRewardCallbacks.register("puzzle_hint", PuzzleAdListener(this, 1))
            onHintAdRewarded = {
                HintRewardHandler(this@PuzzleActivity)(hintAdScene, true)
            }
            // The hint ad mirrors the life ad: the error is shown for hintAdScene first, then
            // resetHintAdState clears it.
            onHintAdFailed = {
                showHintAdError(hintAdScene)
                resetHintAdState()
            }
            onHintAdClosed = {
                resetHintAdState()
            }
        }
        puzzleViewModel.run {
            AdRewardCallbacks.register("puzzle_more_reward", PuzzleAdListener(this, 0))
            onMoreRewardRewarded = {
                PuzzleAdRewardResult(this@PuzzleActivity)(true)
            }
            onMoreRewardFailed = LiveAdFailedAction(this@PuzzleActivity)
            onMoreRewardClosed = { }
        }

        // Each refresh makes the ad area visible and reapplies its style, and the ad counts as
        // shown only while adLayout has a child.
        nativeAdControl.onRefresh = {
            binding.adLayout.visibility = View.VISIBLE
            AdLayoutStyleAction(this)()
        }
        nativeAdControl.shouldShow = {
            hasBottomAd()
        }

        // While an ad loads, the button gets state 8, the same one checkLiveAd sets for scene 3;
        // otherwise it gets 4, the state showHint restores.
        puzzleViewModel.liveAdLoading.observe(this) { loading ->
            binding.sceneLiveBox.updateViewsForState(if (loading) 8 else 4)
        }
        puzzleViewModel.hintAdLoading.observe(this) { loading ->
            binding.sceneHint.updateViewsForState(if (loading) 8 else 4)
        }
        // Type 1 asks for a hint ad and any other type a life ad, both with scene 5, so their
        // failures go through notifyRewardState.
        rewardViewModel.storeAdEvent.observe(
            this,
            OneTimeObserver { type ->
                if (type == 1) checkHintAd(5) else checkLiveAd(5)
            }
        )
        // Store items, bought or rewarded, add to the props.
        rewardViewModel.hintItem.observe(this) { FirstPropObserver(this)(it) }
        rewardViewModel.lifeItem.observe(this) { SecondPropObserver(this)(it) }
        puzzleViewModel.puzzleConfig.observe(this) { PuzzleConfigObserver(this)(it) }
        // Items bought in the store with coins are paid from the balance here.
        rewardViewModel.coinCost.observe(this, OneTimeObserver { price -> ConsumeCoinsObserver(this).invoke(price) })
    }

    /**
     * The native banner control is bound to this screen's lifecycle and ad container after
     * creation, and its listener is attached to the shared banner placement.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val adLayout = binding.adLayout
        val activityLifecycle = lifecycle
        nativeAdControl.activity = this
        nativeAdControl.lifecycle = activityLifecycle
        nativeAdControl.adContainer = adLayout
        nativeAdControl.adPlacement = PuzzleNativeBannerAd.INSTANCE
        activityLifecycle.addObserver(nativeAdControl)
        nativeAdControl.adPlacement?.addListener(nativeAdControl.adListener)
    }

    /**
     * A finished puzzle leaves at once with its result. Otherwise the pause click is logged with
     * the control's report bundle plus wallpaper data, and the result is stored only if the player
     * chooses to quit.
     */
    override fun onBackPressed() {
        if (control.isFinished) {
            setPuzzleResult()
            super.onBackPressed()
        } else {
            val bundle = control.createReportBundle()
            wallpaper?.let { w_2.G(bundle, it, source) }
            AnalyticsReporter.logEvent(bundle, "puzzle", "pause_click")
            showStopDialog {
                setPuzzleResult()
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // All four ad placements are asked to load on every resume.
        PuzzleExitInterstitialAd.INSTANCE.load(this)
        PuzzleLiveAdPlacement.INSTANCE.load(this)
        PuzzleHintAdPlacement.INSTANCE.load(this)
        PuzzleMoreRewardAdPlacement.INSTANCE.load(this)
    }

    fun hideOriginPuzzle() {
        if (binding.ivOriginPuzzle.isShown) {
            app.internal.n.r(binding.ivOriginPuzzle)
        }
    }

    /**
     * With health below 1 the match is refused and the dragged piece is just shown again in the
     * tray.
     */
    fun onPieceMatched(item: CoordItem) {
        if (control.health < 1) {
            setPieceVisibility(View.VISIBLE, item.tag)
            return
        }
        val pathView = binding.piecePath
        pathView.bitmaps.add(
            PuzzleBitmap(
                item.offsetX,
                item.offsetY,
                item.rect,
                item.bitmap,
                item.mode,
                item.row,
                item.col,
                item.horizontalGravity,
                item.verticalGravity
            )
        )
        pathView.invalidate()

        control.records.add("Successful")
        control.updateScore()
        // Pre-increments before dividing with integer math: with 12 pieces and 5 matched, the
        // count becomes 6 and progress 6*100/12 = 50, and at 7 it is 58.
        val percent = ++control.matchedCount * 100 / control.totalCount
        control.onProgressChanged?.invoke(percent)
        // Finished once every cut piece is matched, which picks sound 14 over 10 for the last
        // piece.
        control.isFinished = control.matchedCount >= control.totalCount
        control.onCompleteListener?.invoke(control.isFinished)
        control.playSound(if (control.isFinished) 14 else 10)
        // Vibrates 80 ms, using VibrationEffect on API 26 and up and the plain duration call below
        // that.
        control.vibrator?.let { vibrator ->
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(android.os.VibrationEffect.createOneShot(80L, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(80L)
            }
        }

        setPieceVisibility(View.VISIBLE, item.tag)
        val tag = item.tag
        // Removes every tray item with the matched tag, so pieces sharing a tag leave together.
        val remaining = piecesAdapter.items.filter { (it as PuzzlePiece).tag != tag }
        piecesAdapter.items.clear()
        piecesAdapter.items.addAll(remaining)
        piecesAdapter.notifyDataSetChanged()
    }

    /**
     * Only affects pieces whose view is currently bound; an unknown tag or an off-screen position
     * returns without change.
     */
    fun setPieceVisibility(visibility: Int, coord: String) {
        val tag = coord.takeIf { it != "default_tag" } ?: defaultTag
        val index = piecesAdapter.items.indexOfFirst {
            (it as PuzzlePiece).tag == tag
        }.takeIf { it >= 0 } ?: run { return }
        val holder =
            binding.recyclerPiece.findViewHolderForAdapterPosition(index) ?: run { return }
        holder.itemView.visibility = visibility
    }

    /**
     * Sends the store the current level, unlocked count and pending reward with the visible flag,
     * and passes resId to n.I only when visible is false.
     */
    fun notifyRewardState(resId: Int, visible: Boolean) {
        val level = puzzleViewModel.currentLevel
        val ratio = puzzleViewModel.unlockedCount
        val reward = puzzleViewModel.pendingRewardCount
        rewardViewModel.storeRewardEvent.value = OneShotEvent(
            StoreRewardState(level, ratio, visible, reward)
        )
        if (!visible) {
            app.internal.n.I(this, resId)
        }
    }

    fun showHint(hintView: ComerMarkLayout, resId: Int) {
        app.internal.n.I(this, resId)
        hintView.updateViewsForState(4)
    }

    /**
     * Scene 3 is the hint button and 5 the store; any other scene shows nothing.
     */
    fun showHintAdError(count: Int) {
        when (count) {
            3 -> showHint(binding.sceneHint, R.string.network_error)
            5 -> this@PuzzleActivity.notifyRewardState(R.string.network_error, false)
        }
    }

    /**
     * Scene 1 gets its own message and scenes 3 and 5 are handled as for hints; any other scene
     * shows nothing.
     */
    fun showLiveAdError(count: Int) {
        when (count) {
            1 -> app.internal.n.I(this, R.string.puzzle_live_ad_error_hint)
            3 -> showHint(binding.sceneLiveBox, R.string.network_error)
            5 -> this@PuzzleActivity.notifyRewardState(R.string.network_error, false)
        }
    }

    fun hasBottomAd(): Boolean = binding.adLayout.childCount > 0

    /**
     * The args and the four callbacks are static on GeneralAdDialogFragment, so each call
     * overwrites them before the fragment takes the args. Each button callback returns true, and
     * quit runs onQuit while resume only clears stopDialog.
     */
    fun showStopDialog(onQuit: () -> Unit) {
        val args = GeneralAdDialogFragment.sharedArgs
        args.putInt("generalHeight", R.dimen.puzzle_health_dialog_height)
        args.putInt("bottomAdHeight", R.dimen.puzzle_bottom_ad_height)
        args.putBoolean("hasExistBottomAd", hasBottomAd())
        args.putCharSequence("content", getString(R.string.puzzle_stop_hint_text))
        args.putInt("generalSrcId", R.drawable.img_health_hint_dialog)
        args.putCharSequence("negative", getString(R.string.quit))
        args.putInt("negativeBgResId", R.drawable.bg_shape_corners_18_solid_d4d4d4)
        args.putCharSequence("positive", getString(R.string.resume))
        args.putBoolean("isShowAdState", false)
        GeneralAdDialogFragment.showCallback = {
            AnalyticsReporter.logEvent(control.createReportBundle(), "puzzle", "pause_show")
        }
        GeneralAdDialogFragment.negativeClickListener = {
            onQuit()
            true
        }
        GeneralAdDialogFragment.positiveClickListener = {
            stopDialog = null
            true
        }
        GeneralAdDialogFragment.buttonClickListener = dialogBottomAdListener
        val fragment = GeneralAdDialogFragment()
        fragment.arguments = args
        stopDialog = fragment
        w_2.o0(fragment, supportFragmentManager, TAG)
    }

    /**
     * Always RESULT_OK; result_code tells the caller 1 for a finished puzzle and 2 otherwise.
     */
    fun setPuzzleResult() {
        val result = Intent().apply {
            putExtra("result_code", if (control.isFinished) 1 else 2)
            putExtra("input_uri", inputUri)
            putExtra("puzzle_play_mode", playMode)
        }
        setResult(RESULT_OK, result)
    }

    /**
     * Pending flag and scene are set first so the reward and failure callbacks can read them. A
     * loaded ad is shown; otherwise a load is only started and the state stays pending. A false
     * return from either call shows the error and clears the state.
     */
    fun checkLiveAd(count: Int) {
        puzzleViewModel.isLiveAdPending = true
        puzzleViewModel.liveAdScene = count
        if (count == 3) {
            binding.sceneLiveBox.updateViewsForState(8)
        }
        if (PuzzleLiveAdPlacement.INSTANCE.isLoaded()) {
            if (!PuzzleLiveAdPlacement.INSTANCE.showAd(this@PuzzleActivity, true)) {
                showLiveAdError(count)
                puzzleViewModel.isLiveAdPending = false
                puzzleViewModel.liveAdScene = 0
            }
        } else {
            if (!PuzzleLiveAdPlacement.INSTANCE.load(this@PuzzleActivity)) {
                showLiveAdError(count)
                puzzleViewModel.isLiveAdPending = false
                puzzleViewModel.liveAdScene = 0
            }
        }
    }

    /**
     * Same flow as checkLiveAd for the hint placement, with resetHintAdState clearing the pending
     * state on a false return.
     */
    fun checkHintAd(count: Int) {
        puzzleViewModel.isHintAdPending = true
        puzzleViewModel.hintAdScene = count
        if (count == 3) {
            binding.sceneHint.updateViewsForState(8)
        }
        if (PuzzleHintAdPlacement.INSTANCE.isLoaded()) {
            if (!PuzzleHintAdPlacement.INSTANCE.showAd(this@PuzzleActivity, true)) {
                showHintAdError(count)
                puzzleViewModel.resetHintAdState()
            }
        } else {
            if (!PuzzleHintAdPlacement.INSTANCE.load(this@PuzzleActivity)) {
                showHintAdError(count)
                puzzleViewModel.resetHintAdState()
            }
        }
    }

    fun getControlBundle(): Bundle = control.createBundle()
}
