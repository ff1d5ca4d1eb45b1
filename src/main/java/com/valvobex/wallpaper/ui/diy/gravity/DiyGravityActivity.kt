/*
 * Lets the user build a gravity-style DIY wallpaper: a background image from a cached URI, plus
 * images the user adds as layers on a DiyMakeView. initViews reads the cached source and input
 * URI, shows an entry interstitial, and starts two independent coroutines that set up the make
 * view and the background. initDataObserves wires the image bridge, whose crop callback adds both
 * a bitmap layer and a GravityElement to viewModel.wallpaper. toDiyPreview turns the layers into a
 * wallpaper, puts it in AppCache and opens the preview. Both back paths go through onBack, which
 * asks for confirmation only when at least one layer exists.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import ads.AdRegistry as InterstitialAds
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cache.AppCache
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.DisplayUtils
import com.valvobex.view.RatioImageView
import com.valvobex.wallpaper.data.model.diy.GravityElement
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.misc.report.logEvent
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.dialog.GeneralDialogFragment
import com.valvobex.wallpaper.ui.dialog.LoadingDialogFragment
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.styleNativeAd
import com.valvobex.wallpaper.ui.diy.checkDiyBgTransparentForEraseColor
import com.valvobex.wallpaper.ui.diy.fileToUriString
import com.valvobex.wallpaper.ui.diy.decodeBitmapForUri
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper as DiyCacheFiles
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import com.valvobex.wallpaper.ui.diy.video.BitmapSaver
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.binding.DiyMakeBinding
import app.internal.n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statusbar.StatusBarHeights

class DiyGravityActivity: BaseActivity<DiyMakeBinding>() {
    /**
     * Holds the wallpaper being built (bgColor, imgUrl, elements) and the loading state that
     * initDataObserves observes.
     */
    val viewModel: DiyGravityViewModel by viewModels {
        g_2.B(this)
    }

    /**
     * Read from the "input_uri" cache entry in initViews; while it is null, initBackgroundView
     * does nothing.
     */
    var inputUri: Uri? = null
    /**
     * Taken from the "source" cache entry, defaulting to empty; it is passed to the image bridge
     * as pendingPath and written back to the cache before the preview opens.
     */
    var source: String = ""

    /**
     * Holds the dialog from the latest showLoading call; it is never reset to null, so later code
     * may reach a dialog that was already handled.
     */
    var loadingDialog: LoadingDialogFragment? = null
    /**
     * Assigned in initDataObserves; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getImageBridge: DiyGetImageBridge

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED; toDiyPreview launches the preview through it.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * This one instance goes to the toolbar, while initMakeView gives the make view separate
     * instances.
     */
    private val diyToolBarListener = DiyGravityActionListener(this)

    // Binds the layout's views and fails on the first required view that is missing.
    override fun inflateBinding(): DiyMakeBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_gravity, null, false)
        // Each lookup first sets id to the view it is about to look for, so when the chain falls
        // through, id names the first missing view; for example, a missing make_view leaves id as
        // R.id.make_view.
        var id = R.id.ad_layout
        val adLayout = g_2.q(R.id.ad_layout, view) as FrameLayout?
        if (adLayout != null) {
            id = R.id.add_element
            val addElement = g_2.q(R.id.add_element, view) as AppCompatTextView?
            if (addElement != null) {
                id = R.id.iv_photo
                val ivPhoto = g_2.q(R.id.iv_photo, view) as RatioImageView?
                if (ivPhoto != null) {
                    id = R.id.ll_sheet_group
                    // ll_sheet_group and the three tv_speed_x views are only checked for presence;
                    // they are not passed into the binding.
                    if ((g_2.q(R.id.ll_sheet_group, view) as LinearLayout?) != null) {
                        id = R.id.make_view
                        val makeView = g_2.q(R.id.make_view, view) as DiyMakeView?
                        if (makeView != null) {
                            id = R.id.seek_speed
                            val seekSpeed = g_2.q(R.id.seek_speed, view) as AppCompatSeekBar?
                            if (seekSpeed != null) {
                                id = R.id.seek_speed_progress
                                val seekSpeedProgress = g_2.q(R.id.seek_speed_progress, view) as AppCompatTextView?
                                if (seekSpeedProgress != null) {
                                    id = R.id.speed_group
                                    val speedGroup = g_2.q(R.id.speed_group, view) as Group?
                                    if (speedGroup != null) {
                                        id = R.id.toolbar
                                        val toolbar = g_2.q(R.id.toolbar, view) as DiyToolBarView?
                                        if (toolbar != null) {
                                            id = R.id.tv_speed_x
                                            if ((g_2.q(R.id.tv_speed_x, view) as AppCompatTextView?) != null) {
                                                id = R.id.tv_speed_x_fastest
                                                if ((g_2.q(R.id.tv_speed_x_fastest, view) as AppCompatTextView?) != null) {
                                                    id = R.id.tv_speed_x_slowest
                                                    if ((g_2.q(R.id.tv_speed_x_slowest, view) as AppCompatTextView?) != null) {
                                                        id = R.id.view_point
                                                        val viewPoint = g_2.q<View>(R.id.view_point, view)
                                                        if (viewPoint != null) {
                                                            // Casting the root to ConstraintLayout requires that
                                                            // as the layout's root type; any other root throws
                                                            // ClassCastException.
                                                            return DiyMakeBinding(
                                                                view as ConstraintLayout, adLayout, addElement, ivPhoto,
                                                                makeView, seekSpeed, seekSpeedProgress, speedGroup,
                                                                toolbar, viewPoint
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message identifies
        // the exact view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Any throwable from the wiring is reported instead of crashing, which can leave setup
        // partly done; for example, getImageBridge may be set even though later listeners were
        // never attached.
        try {
            initDataObserves()
        } catch (e: Throwable) {
            CrashReporter.report(e)
        }
    }

    override fun initViews() {
        StatusBarHeights.setupFakeStatusBar(binding.toolbar.fakeStatusBarView, this)
        source = AppCache.getString("source", "")
        inputUri = AppCache.get("input_uri") as Uri?
        binding.toolbar.setToolBarListener(diyToolBarListener)
        // Setting the photo view's ratio to the screen's aspect ratio makes the background preview
        // match the wallpaper shape.
        val ratio = DisplayUtils.getScreenAspectRatio(appContext)
        binding.ivPhoto.setRatio(ratio)
        // The entry interstitial is requested only when ads have not been removed and the network
        // is available.
        if (!SubscriptionState.hasRemoveAds()) {
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                InterstitialAds.show(this, "diy_edit_enter_i")
            }
        }
        // Each init call launches its own coroutine on lifecycleScope, and neither waits for the
        // other.
        initMakeView()
        initBackgroundView()
        viewModel.arguments.logEvent("diy_page", "show")
    }

    override fun onBackPressed() {
        g_2.b0(viewModel.arguments, "diy_page", "back_click")
        // With no layers this goes straight back; otherwise confirming deletes the crop and temp
        // files, logs the redeem event, and then performs the default back.
        onBack(
            backAction = {
                super@DiyGravityActivity.onBackPressed()
            },
            okAction = a@{
                DiyCacheFiles.deleteAllCropAndTempFile()
                viewModel.arguments.logEvent("diy_redeem", "ok_click")
                super@DiyGravityActivity.onBackPressed()
                return@a true
            },
        )
    }

    /**
     * Behaves like onBackPressed but finishes the activity directly and logs no back_click event.
     */
    fun onToolBarBack() {
        onBack(
            backAction = {
                finish()
            },
            okAction = a@{
                DiyCacheFiles.deleteAllCropAndTempFile()
                viewModel.arguments.logEvent("diy_redeem", "ok_click")
                finish()
                return@a true
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Previous ads are torn down on every resume before the bottom slot is filled again.
        destroyAds(this)
        val bottomAd = DiyBottomNativeBannerSlot.INSTANCE

        val bottomAdLayout = binding.adLayout
        // Every exit path below runs this styling through runIfNotFinishing, so it is skipped once
        // the activity is finishing.
        val onAdHandled: () -> Unit = { styleNativeAd(binding.adLayout) }
        if (SubscriptionState.hasRemoveAds()) {
            runIfNotFinishing(onAdHandled)
            return
        } else {
            pendingTasks.add(bottomAdLayout)
            // A layout that already has a child keeps its ad, and only the styling runs.
            if (bottomAdLayout.childCount > 0
                && TAG != "WallpaperDetailTestActivity"
                && TAG != "ThemeDetailActivity"
            ) {
                runIfNotFinishing(onAdHandled)
                return
            }
            if (TAG == "WallpaperDetailTestActivity"
                || TAG == "ThemeDetailActivity"
            ) {
                n.j(pendingTasks)
                pendingTasks.add(bottomAdLayout)
            }
            // A loaded ad is attached at once and bound to this lifecycle; otherwise a callback is
            // registered and display is requested.
            if (bottomAd.isLoaded()) {
                bottomAd.attachNativeAd(bottomAdLayout, this@DiyGravityActivity.lifecycle)
                runIfNotFinishing(onAdHandled)
                return
            }
            // The callback is added before show is called, so it is in place whatever show
            // triggers.
            bottomAd
                .addListener(
                    GravityBottomAdCallback(
                        this@DiyGravityActivity,
                        bottomAdLayout,
                        this@DiyGravityActivity
                    )
                )
            val show = bottomAd.show(this)
            // A false result means nothing is pending, so the layout is styled right away.
            if (!show) {
                runIfNotFinishing(onAdHandled)
                return
            }
        }
    }

    fun initDataObserves() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).apply {
            cropTitle = getString(R.string.next)
        }
        getImageBridge.pendingPath = source
        // A null crop output is ignored, so no layer or element is added.
        getImageBridge.cropCallback = { _, cropOut ->
            if (cropOut != null) {
                addImageForElement(cropOut)
            }
        }
        binding.addElement.setOnClickListener(GravityClickListener(this, 1))
        // The range is 0 to 100; addImageForElement resets the progress to 10 after each image.
        binding.seekSpeed.max = 100
        binding.seekSpeed.setOnSeekBarChangeListener(GravitySeekBarListener(this))
        // True hides the speed controls and the move-layer action; addImageForElement sets it
        // false after an image is added.
        viewModel.loadingState.observe(this) { isLoading: Boolean ->
            binding.speedGroup.visibility = if (isLoading) View.GONE else View.VISIBLE
            binding.toolbar.setShowMoveLayer(!isLoading)
        }
    }

    private fun initBackgroundView() {
        lifecycleScope.launch(ExceptionReportingHandler.INSTANCE) {
            // Without an input URI the method returns before showing the loading dialog.
            val srcUri = inputUri ?: return@launch
            showLoading()

            // The erase colour goes to the transparency check, which returns the bitmap to use or
            // null; the image view is set even when that result is null.
            val bgColor = ContextCompat.getColor(appContext, R.color.diy_gravity_bg_erase_color)
            val bitmap = checkDiyBgTransparentForEraseColor(srcUri, bgColor)
            binding.ivPhoto.setImageBitmap(bitmap)
            // This dialog step comes before the null check, so it runs whether or not a bitmap
            // came back.
            loadingDialog?.let { w_2.r(it) }
            bitmap ?: return@launch
            val tempFile = DiyCacheFiles.createTempFile("img_")
            // The write happens on the IO dispatcher, which keeps disk work off the main thread.
            withContext(Dispatchers.IO) {
                BitmapSaver.saveToFile(bitmap, tempFile, 90)
            }
            val uri = tempFile.fileToUriString()
            val wallpaper = viewModel.wallpaper
            // The wallpaper then points at the saved temp copy with a black background, not at the
            // original input URI.
            wallpaper.bgColor = "#000000"
            wallpaper.imgUrl = uri
        }
    }

    private fun initMakeView() {
        lifecycleScope.launch(ExceptionReportingHandler.INSTANCE) {
            val makeView = binding.makeView
            // These locals are written inside the IO task and read only after await, which orders
            // the writes before the reads.
            var borderColor = 0
            var borderWidth = 0f
            var deleteBitmap: Bitmap? = null
            var handleBitmap: Bitmap? = null
            val makeTask = async(Dispatchers.IO) {
                borderColor = ContextCompat.getColor(appContext, R.color.diy_make_border_color)
                borderWidth = resources.getDimensionPixelSize(R.dimen.diy_make_border_width).toFloat()
                deleteBitmap = w_2.w(resources, R.drawable.diy_ic_delete)
                handleBitmap = w_2.w(resources, R.drawable.diy_ic_handle)
            }
            makeTask.await()
            // Type 4 matches the "diy_type" value that toDiyPreview stores.
            makeView.diyType = 4
            makeView.setBorderColor(borderColor)
            makeView.setBorderWidth(borderWidth)
            makeView.setHandleBitmap(handleBitmap)
            makeView.setDeleteBitmap(deleteBitmap)
            val lifecycle = this@DiyGravityActivity.lifecycle
            // Putting the surface on top with a transparent format lets the layers draw over the
            // background shown in ivPhoto.
            makeView.setZOrderOnTop(true)
            makeView.surfaceHolder.run {
                setFormat(PixelFormat.TRANSPARENT)
                // The make view receives surface callbacks and lifecycle events itself, so it
                // follows both the surface and the activity state.
                addCallback(makeView)
            }
            lifecycle.addObserver(makeView)
            makeView.setOnActiveLayerChangedListener(DiyGravityActionListener(this@DiyGravityActivity))
            makeView.setOnDeleteLayerResultListener(DiyGravityActionListener(this@DiyGravityActivity))
            makeView.setOnMakeViewClickListener {
                n.r(binding.speedGroup)
            }
        }
    }

    private fun addImageForElement(outUri: Uri) {
        lifecycleScope.launch(ExceptionReportingHandler.INSTANCE) {
            // When the URI cannot be decoded, the method stops silently and the wallpaper is left
            // unchanged.
            val bitmap: Bitmap? = decodeBitmapForUri(outUri)
            if (bitmap == null) return@launch

            val makeView = binding.makeView
            makeView.addBitmapLayer(bitmap, outUri)
            // Setting the progress in code fires onProgressChanged with fromUser false on the
            // attached seek bar listener.
            binding.seekSpeed.progress = 10
            val element = GravityElement()
            element.url = outUri.toString()
            // Each new element starts with density 90 and shape 0.
            element.density = 90f
            element.shape = 0
            val wallpaper = viewModel.wallpaper
            // The element list is copied, extended and then reassigned instead of changed in
            // place; for example, two elements become a new list of three.
            val elements = ArrayList(wallpaper.elements)
            elements.add(element)
            wallpaper.elements = elements
            // Setting this to false shows the speed controls through the observer in
            // initDataObserves.
            viewModel.mutableLoadingState.value = false
        }
    }

    fun toDiyPreview() {
        lifecycleScope.launch(ExceptionReportingHandler.INSTANCE) {
            val makeView = binding.makeView
            val layerCount = makeView.getLayerCount()
            // With no layers, the user gets a hint and no preview is opened.
            if (layerCount <= 0) {
                n.I(this@DiyGravityActivity, R.string.diy_gravity_not_add_element_hint)
                return@launch
            }
            showLoading()
            // The wallpaper sent to the preview is built from the make view's current layer list.
            val wallpaper = viewModel.handleMakeLayerWallpaper(makeView.getLayerList())

            loadingDialog?.let { w_2.r(it) }
            val intent = Intent(this@DiyGravityActivity, DiyPreviewActivity::class.java)
            // All preview inputs go into AppCache before the launch, so they are stored when the
            // preview starts.
            AppCache.put(source, "source")
            AppCache.put(4, "diy_type")
            AppCache.put(wallpaper, "diy_wallpaper")
            AppCache.put(0, "diy_preview_mode")
            resultLauncher.launch(intent)
            // The logged count comes from viewModel.wallpaper.elements, not from the make view's
            // layer count.
            val params = bundleOf("cnt" to viewModel.wallpaper.elements.size)
            params.logEvent("diy_page", "elements_click")
            viewModel.arguments.logEvent("diy_page", "preview_click")
        }
    }

    private fun showLoading() {
        val dialog = retrofit2.a.C(getString(R.string.loading))
        loadingDialog = dialog
        w_2.o0(dialog, supportFragmentManager, TAG)
    }

    fun onBack(backAction: () -> Unit, okAction: () -> Boolean) {
        if (binding.makeView.getLayerCount() <= 0) {
            backAction.invoke()
        } else {
            // These are shared static fields set before the instance is created, so any later
            // dialog configured this way overwrites them.
            GeneralDialogFragment.textMessage = getString(R.string.diy_hint_dialog_text)
            GeneralDialogFragment.negativeText = getString(R.string.cancel)
            GeneralDialogFragment.positiveText = getString(R.string.ok)
            // The dialog can be closed only by its buttons, so the user must either cancel or
            // confirm the discard.
            GeneralDialogFragment.cancelable = false
            GeneralDialogFragment.canceledOnTouchOutside = false
            // Cancel logs the event and returns true; onOkClick takes the caller's okAction.
            GeneralDialogFragment.onCancelClick = {
                g_2.b0(viewModel.arguments, "diy_redeem", "cancel_click")
                true
            }
            GeneralDialogFragment.onOkClick = okAction
            val generalDialogFragment = GeneralDialogFragment()
            w_2.o0(generalDialogFragment, supportFragmentManager, TAG)
        }
    }
}
