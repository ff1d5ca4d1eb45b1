/*
 * Runs the parallax DIY editor: it reads the source string and input image URI from AppCache,
 * configures the DiyMakeView drawing surface and two speed seek bars, and turns crop results from
 * DiyGetImageBridge into layers. Each new image becomes both a bitmap layer in the make view and a
 * ParallaxLayer in the view model's wallpaper, and its power is mirrored on the seek bars. Leaving
 * asks for confirmation once the make view holds layers, and preview stores the built wallpaper in
 * AppCache before starting DiyPreviewActivity. A bottom native ad is attached on resume when the
 * user has no subscription.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import ads.AdRegistry
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cache.AppCache
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.bumptech.glide.f_2
import com.bumptech.glide.g_2
import com.bumptech.glide.RequestBuilder
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.dialog.GeneralDialogFragment
import com.valvobex.wallpaper.ui.dialog.LoadingDialogFragment
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.styleNativeAd
import com.valvobex.wallpaper.ui.diy.decodeBitmapForUri
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper as DiyCacheFiles
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import databinding.DiyMakeBinding
import app.internal.n
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import statusbar.StatusBarHeights

class DiyParallaxActivity : BaseActivity<DiyMakeBinding>() {
    /**
     * Assigned in initDataObservers; reading it before that runs throws because it is lateinit.
     */
    lateinit var getImageBridge: DiyGetImageBridge
    /**
     * Loaded from AppCache key "input_uri" in initViews; null means no background image was handed
     * in.
     */
    private var inputUri: Uri? = null

    val viewModel: ParallaxViewModel by viewModels { g_2.B(this) }

    /**
     * Filled from AppCache "source" in initViews, passed to the image bridge as its pending path
     * and written back under "source" before preview.
     */
    private var source: String = ""

    private val resultLauncher = registerForActivityResult(androidx.fragment.app.z0(1), com.applovin.exoplayer2.a.h_2(14))

    /**
     * Shared by the toolbar; the make view's layer listeners get their own DiyParallaxListener
     * instances instead.
     */
    private val listener = DiyParallaxListener(this)

    /**
     * Kept so the coroutines that call showLoading can reach the same dialog once their work ends.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    private fun showLoading() {
        val dialog = retrofit2.a.C(getString(R.string.loading))
        loadingDialog = dialog
        w_2.o0(dialog, supportFragmentManager, TAG)
    }

    /**
     * skipMemoryCache(true) keeps Glide from serving an in-memory bitmap for this URI, so the
     * image is loaded again each time.
     */
    private fun loadInputImage() {
        (com.bumptech.glide.Glide.with(this).load(inputUri).skipMemoryCache(true) as RequestBuilder<*>).into(binding.ivPhoto)
    }

    /**
     * 选择图片回调
     */
    private fun addImageForLayer(outUri: Uri) {
        f_2.p(this).launch(ExceptionReportingHandler.INSTANCE) {
            // A URI that cannot be decoded ends the coroutine quietly, leaving both the make view
            // and the wallpaper unchanged.
            val bitmap = decodeBitmapForUri(outUri) ?: return@launch
            val makeView = binding.makeView
            makeView.addBitmapLayer(bitmap, outUri)
            val power = ParallaxPower()
            // This evaluates to 0, so a new layer starts with no parallax on either axis and
            // updateSeekBars puts both bars at their middle, 50.
            val value = 0 / 50f
            power.powerX = value
            power.powerY = value

            // Replace any layer with the same url and append the new one
            val url = outUri.toString()
            // The make view and the wallpaper model are updated separately here, so both must
            // receive the same URL for a layer to stay consistent.
            val wallpaper = viewModel.wallpaper
            val layers = wallpaper.layers.toMutableList()
            // Dropping entries with the same URL means picking one image twice leaves a single
            // ParallaxLayer for it, added at the end.
            layers.removeAll { it.url == url }
            val layer = ParallaxLayer()
            // Index -1 marks the layer as not yet placed; reindexLayers or
            // handleMakeLayerWallpaper set real indices when the preview is built.
            layer.index = -1
            layer.url = url
            layer.power = power
            layers.add(layer)
            wallpaper.layers = layers
            // Any added image means the wallpaper now has layers, which the noLayersView observer
            // uses to show the move-layer tool.
            viewModel.noLayers.value = false
            // Re-checked after each add, so the add button greys out once canAddLayer reports the
            // limit.
            viewModel.canAddLayerState.value = viewModel.canAddLayer()

            // Shows the new layer's zero power on both bars, with progress 50 and label "0".
            updateSeekBars(power)
        }
    }

    /**
     * 按钮回调/其他数据观察
     */
    fun initDataObservers() {
        // 用于获取图片的Bridge
        val bridge = DiyGetImageBridge(this, f_2.p(this))
        getImageBridge = bridge
        bridge.cropTitle = getString(R.string.next)
        // The bridge receives the source string read from AppCache in initViews.
        getImageBridge.pendingPath = source
        // A null output URI, such as a cancelled crop, is ignored; only a real result adds a
        // layer.
        getImageBridge.cropCallback = { _, outUri ->
            if (outUri != null) {
                addImageForLayer(outUri)
            }
        }

        binding.addLayer.setOnClickListener(ParallaxClickListener(this, 1))
        binding.seekSpeedX.max = 100
        // The second argument picks the axis, 0 for X and 1 for Y; with max 100 a power of -1 to 1
        // maps to progress 0 to 100.
        binding.seekSpeedX.setOnSeekBarChangeListener(SeekBarPowerListener(this, 0))
        binding.seekSpeedY.max = 100
        binding.seekSpeedY.setOnSeekBarChangeListener(SeekBarPowerListener(this, 1))

        viewModel.noLayersView.observe(this) {
            binding.toolbar.setShowMoveLayer(!it)
        }

        // Both branches recolor the label text and every compound drawable with SRC_IN, so the
        // icon takes the exact tint; only clickability and the color resource differ.
        viewModel.canAddLayerView.observe(this) {
            if (it) {
                binding.addLayer.isClickable = true
                ContextCompat.getColor(this, R.color.diy_parallax_add_layer_color).also { color ->
                    binding.addLayer.setTextColor(color)
                    binding.addLayer.compoundDrawables.forEach { drawable ->
                        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    }
                }
            } else {
                binding.addLayer.isClickable = false
                ContextCompat.getColor(this, R.color.diy_parallax_dis_enable_color).also { color ->
                    binding.addLayer.setTextColor(color)
                    binding.addLayer.compoundDrawables.forEach { drawable ->
                        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        }

        // The wallpaper starts with a black background and the input URI as its image, or an empty
        // string when no URI was given.
        viewModel.wallpaper.apply {
            bgColor = "#000000"
            imgUrl = inputUri?.toString().orEmpty()
        }
    }

    /**
     * cancel runs when leaving needs no confirmation; ok is wired to the dialog's positive button
     * and its Boolean result is passed through.
     */
    fun onBackDialog(cancel: () -> Unit, ok: () -> Boolean) {
        // With no layers in the make view there is nothing to lose, so cancel runs at once and no
        // dialog is shown.
        if (binding.makeView.layerCount <= 0) {
            cancel.invoke()
            return
        }
        // GeneralDialogFragment reads these companion fields, so they must be set before the
        // instance is created just below.
        GeneralDialogFragment.textMessage = getString(R.string.diy_hint_dialog_text)
        GeneralDialogFragment.negativeText = getString(R.string.cancel)
        GeneralDialogFragment.positiveText = getString(R.string.ok)
        GeneralDialogFragment.cancelable = false
        GeneralDialogFragment.canceledOnTouchOutside = false
        // The cancel handler logs the click and returns true, leaving the user on the editor.
        GeneralDialogFragment.onCancelClick = {
            g_2.b0(viewModel.analyticsParams, "diy_redeem", "cancel_click")
            true
        }
        GeneralDialogFragment.onOkClick = ok
        val dialog = GeneralDialogFragment()
        w_2.o0(dialog, supportFragmentManager, TAG)
    }

    /**
     * Maps a power in -1..1 to seek progress 0..100 and to a percent label; for example powerX 0.4
     * gives progress 70 and text "40", and -1 gives progress 0 and "-100".
     */
    fun updateSeekBars(power: ParallaxPower) {
        binding.seekSpeedX.progress = (power.powerX * 50).toInt() + 50
        binding.seekSpeedY.progress = (power.powerY * 50).toInt() + 50
        binding.seekSpeedXProgress.text = (power.powerX * 100).toInt().toString()
        binding.seekSpeedYProgress.text = (power.powerY * 100).toInt().toString()
    }

    fun toDiyPreview() {
        // With an empty layer list the existing wallpaper layers are only reindexed; otherwise the
        // wallpaper is rebuilt from the make view's layers.
        f_2.p(this).launch(ExceptionReportingHandler.INSTANCE) {
            showLoading()
            val layerList = binding.makeView.layerList
            val wallpaper = if (layerList.isEmpty()) {
                viewModel.reindexLayers()
            } else {
                viewModel.handleMakeLayerWallpaper(layerList)
            }
            loadingDialog?.let { w_2.r(it) }
            // The intent carries no extras; source, diy_type 3, the wallpaper and preview mode 0
            // are placed in AppCache just before the launch.
            val intent = Intent(this@DiyParallaxActivity, DiyPreviewActivity::class.java)
            AppCache.put(source, "source")
            AppCache.put(3, "diy_type")
            AppCache.put(wallpaper, "diy_wallpaper")
            AppCache.put(0, "diy_preview_mode")
            y_2.K(resultLauncher, intent)
            // "cnt" reports how many layers the previewed wallpaper holds.
            AnalyticsReporter.report(bundleOf("cnt" to wallpaper.layers.size), "diy_page", "elements_click")
            AnalyticsReporter.report(viewModel.analyticsParams, "diy_page", "preview_click")
        }
    }

    /**
     * Looks up every required view in order and builds DiyMakeBinding from the root
     * ConstraintLayout.
     */
    override fun inflateBinding(): DiyMakeBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_parallax, null, false)
        // id always holds the view currently being checked, so when a lookup fails the exception
        // below names that first missing view.
        var id = R.id.ad_layout
        val adLayout = g_2.q(R.id.ad_layout, view) as FrameLayout?
        if (adLayout != null) {
            id = R.id.add_layer
            val addLayer = g_2.q(R.id.add_layer, view) as AppCompatTextView?
            if (addLayer != null) {
                id = R.id.basic_group
                if (g_2.q(R.id.basic_group, view) as ConstraintLayout? != null) {
                    id = R.id.iv_photo
                    val ivPhoto = g_2.q(R.id.iv_photo, view) as AppCompatImageView?
                    if (ivPhoto != null) {
                        id = R.id.ll_sheet_group
                        if (g_2.q(R.id.ll_sheet_group, view) as LinearLayout? != null) {
                            id = R.id.make_view
                            val makeView = g_2.q(R.id.make_view, view) as DiyMakeView?
                            if (makeView != null) {
                                id = R.id.seek_speed_x
                                val seekSpeedX = g_2.q(R.id.seek_speed_x, view) as AppCompatSeekBar?
                                if (seekSpeedX != null) {
                                    id = R.id.seek_speed_x_progress
                                    val seekSpeedXProgress = g_2.q(R.id.seek_speed_x_progress, view) as AppCompatTextView?
                                    if (seekSpeedXProgress != null) {
                                        id = R.id.seek_speed_y
                                        val seekSpeedY = g_2.q(R.id.seek_speed_y, view) as AppCompatSeekBar?
                                        if (seekSpeedY != null) {
                                            id = R.id.seek_speed_y_progress
                                            val seekSpeedYProgress = g_2.q(R.id.seek_speed_y_progress, view) as AppCompatTextView?
                                            if (seekSpeedYProgress != null) {
                                                id = R.id.toolbar
                                                val toolbar = g_2.q(R.id.toolbar, view) as DiyToolBarView?
                                                if (toolbar != null) {
                                                    id = R.id.tv_speed_x
                                                    // tv_speed_x, tv_speed_y, basic_group and
                                                    // ll_sheet_group are only required to exist; they
                                                    // are not passed into the binding.
                                                    if (g_2.q(R.id.tv_speed_x, view) as AppCompatTextView? != null) {
                                                        id = R.id.tv_speed_y
                                                        if (g_2.q(R.id.tv_speed_y, view) as AppCompatTextView? != null) {
                                                            id = R.id.view_point
                                                            val viewPoint: View? = g_2.q(R.id.view_point, view)
                                                            if (viewPoint != null) {
                                                                return DiyMakeBinding(
                                                                    view as ConstraintLayout, adLayout, addLayer,
                                                                    ivPhoto, makeView, seekSpeedX, seekSpeedXProgress,
                                                                    seekSpeedY, seekSpeedYProgress, toolbar, viewPoint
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
        }
        // Reached only when some lookup returned null; the resource name of the last tried id goes
        // into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // A failure while wiring observers is logged to CrashReporter instead of crashing, but the
        // steps after the failing one are skipped.
        runCatching {
            initDataObservers()
        }.onFailure {
            CrashReporter.logException(it)
        }
    }

    override fun initViews() {
        StatusBarHeights.fitStatusBar(binding.toolbar.fakeStatusBarView, this)
        source = AppCache.getString("source", "")
        AppCache.getInt("diy_type", 1)
        // This value decides, in the second coroutine below, whether a background layer is built.
        inputUri = AppCache.get("input_uri") as Uri?
        binding.toolbar.setToolBarListener(listener)

        // The entry ad is requested only for unsubscribed users with a network connection.
        if (!SubscriptionState.isSubscribed()) {
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                AdRegistry.show(this, "diy_edit_enter_i")
            }
        }
        f_2.p(this).launch(ExceptionReportingHandler.INSTANCE) {
            val view = binding.makeView
            var borderColor = 0
            var borderWidth = 0f
            var deleteBitmap: Bitmap? = null
            var handleBitmap: Bitmap? = null
            // Load border style and handle icons off the main thread
            val makeTask = async(Dispatchers.IO) {
                borderColor = ContextCompat.getColor(this@DiyParallaxActivity, R.color.diy_make_border_color)
                borderWidth = resources.getDimensionPixelSize(R.dimen.diy_make_border_width).toFloat()
                deleteBitmap = w_2.w(resources, R.drawable.diy_ic_delete)
                handleBitmap = w_2.w(resources, R.drawable.diy_ic_handle)
            }
            makeTask.await()
            // Type 3 is the same DIY type stored in AppCache for the preview.
            view.setDiyType(3)
            view.setBorderColor(borderColor)
            view.setBorderWidth(borderWidth)
            view.setHandleBitmap(handleBitmap)
            view.setDeleteBitmap(deleteBitmap)
            val lifecycle = lifecycle
            // The surface is placed above the window with a transparent format, so only the pixels
            // it draws cover the views below it.
            view.setZOrderOnTop(true)
            val holder = view.surfaceHolder
            holder.setFormat(PixelFormat.TRANSPARENT)
            // The make view is both the surface callback and a lifecycle observer, so it follows
            // the surface and the activity lifecycle.
            holder.addCallback(view)
            lifecycle.addObserver(view)
            view.setOnActiveLayerChangedListener(DiyParallaxListener(this@DiyParallaxActivity))
            view.setOnDeleteLayerResultListener(DiyParallaxListener(this@DiyParallaxActivity))
            // A tap on the make view shows the power from getLayerPower(null) on the seek bars.
            view.setOnMakeViewClickListener {
                updateSeekBars(viewModel.getLayerPower(null))
            }
        }
        f_2.p(this).launch(ExceptionReportingHandler.INSTANCE) {
            val uri = inputUri
            // Without an input URI the image view is just loaded by Glide and no loading dialog is
            // shown.
            if (uri == null) {
                loadInputImage()
                return@launch
            }
            showLoading()
            val bitmap = viewModel.getDiyBackgroundResultBitmap(uri)
            // If the view model yields no background bitmap, loading falls back to Glide;
            // otherwise the bitmap becomes a zero-power background layer.
            if (bitmap == null) {
                loadInputImage()
            } else {
                val power = ParallaxPower()
                val value = 0 / 50f
                power.powerX = value
                power.powerY = value
                viewModel.addBackgroundMakeLayer(bitmap, power)
                binding.ivPhoto.setImageBitmap(bitmap)
                updateSeekBars(power)
            }
            // Runs on both branches once a URI existed, matching the showLoading call above.
            loadingDialog?.let { w_2.r(it) }
        }
        AnalyticsReporter.report(viewModel.analyticsParams, "diy_page", "show")
    }

    override fun onBackPressed() {
        g_2.b0(viewModel.analyticsParams, "diy_page", "back_click")
        // Nothing is cleaned up when cancel runs; confirming deletes the crop and temp files
        // before leaving.
        onBackDialog(
            cancel = {
                super.onBackPressed()
            },
            ok = {
                DiyCacheFiles.deleteAllCropAndTempFile()
                AnalyticsReporter.report(viewModel.analyticsParams, "diy_redeem", "ok_click")
                super.onBackPressed()
                true
            }
        )
    }

    override fun onDestroy() {
        // Dropping the reference keeps the destroyed activity from holding the dialog.
        loadingDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        dispatchResume()
        // Existing ads are torn down first so each resume starts the bottom slot fresh.
        destroyAds(this)
        val adSlot = DiyBottomNativeBannerSlot.INSTANCE
        val adLayout = binding.adLayout
        if (!SubscriptionState.isSubscribed()) {
            // The ad container joins pendingTasks on every resume while the user is unsubscribed.
            val containers = pendingTasks
            containers.add(adLayout)
            val tag = TAG
            // A new ad is only set up when the container is empty, or when TAG matches one of the
            // two listed names, in which case the list is passed to n.j and adLayout is added
            // again.
            if (adLayout.childCount <= 0 || tag == "WallpaperDetailTestActivity" || tag == "ThemeDetailActivity") {
                if (tag == "WallpaperDetailTestActivity" || tag == "ThemeDetailActivity") {
                    n.j(containers)
                    containers.add(adLayout)
                }
                // An ad that is already loaded is attached right away and tied to the lifecycle.
                if (adSlot.isLoaded()) {
                    adSlot.attachNativeAd(adLayout, lifecycle)
                } else {
                    adSlot.addListener(BottomAdListener(this, adLayout, this))
                    // Loading is handled by the listener; skip the follow-up here
                    if (adSlot.load(this)) {
                        return
                    }
                }
            }
        }
        // Styling runs only when the activity is not finishing.
        runIfNotFinishing {
            styleNativeAd(binding.adLayout)
        }
    }
}
