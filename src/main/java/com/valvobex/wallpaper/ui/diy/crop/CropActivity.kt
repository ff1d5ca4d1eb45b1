/*
 * Runs a crop screen built on uCrop views. It reads the input and output image URIs, the size
 * limits, the default aspect index and the toolbar text from AppCache, then decodes the input into
 * a GestureCropImageView on the AsyncTask thread pool. The user works in one of four panels:
 * aspect ratio, shape, free path or rotation. showMenuPanel switches both the bottom panel and the
 * active overlay and crop mode, and initObserves opens the aspect panel first. initViews assigns
 * the lateinit views, so anything that reads them must run after it. updateCropButton mirrors the
 * path overlay onto the path buttons, and onResume fills the bottom ad slot unless ads are
 * removed.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.AppCache
import callback.ImageLoadCallback
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.icon.adapter.CropRatioClickListener
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.diy.styleNativeAd
import com.valvobex.wallpaper.ui.diy.crop.widget.AspectRatioView
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.PathOverlayView
import com.yalantis.ucrop.view.ShapeOverlayView
import databinding.ActivityCropBinding
import app.internal.n
import statusbar.StatusBarHeights
import task.BitmapDecodeTask
import binding.BindingRoot

class CropActivity : BaseActivity<BindingRoot>() {

    /**
     * The view model comes from the factory built by g_2.B(this) and supplies the shape paths
     * observed in initObserves.
     */
    private val viewModel: CropViewModel by viewModels { g_2.B(this) }

    /**
     * Assigned in initViews only after both cached URIs are known to be non-null; if either is
     * missing the activity finishes before these are set.
     */
    lateinit var inputUri: Uri
    lateinit var outputUri: Uri

    lateinit var overlayView: OverlayView
    lateinit var pathOverlayView: PathOverlayView
    lateinit var shapeOverlayView: ShapeOverlayView
    lateinit var gestureCropImageView: GestureCropImageView
    /**
     * Holds one inflated container per entry of AspectRatio.aspectRatios, in the same order, so an
     * index into either list refers to the same ratio.
     */
    val aspectRatioViews = ArrayList<ViewGroup>()
    /**
     * Starts from the cached default and is forced back to 0 when it falls outside the ratio list.
     */
    private var targetAspectIndex = 0
    /**
     * One shared instance is handed to the title bar in initViews.
     */
    private val toolBarListener = CropActionListener(this, 0)

    override fun inflateBinding(): BindingRoot = ActivityCropBinding.inflate(layoutInflater)

    /**
     * Each emission of shape paths builds a fresh adapter and layout manager and replaces the ones
     * on the recycler. An empty list leaves the shape overlay with whatever path it already had.
     */
    override fun initObserves() {
        viewModel.shapePaths.observe(this) { shapePaths ->
            val callback = CropResultCallback(this)
            val adapter = AspectRatioAdapter(callback)
            val paths = adapter.paths
            paths.clear()
            paths.addAll(shapePaths)
            adapter.notifyDataSetChanged()
            if (shapePaths.isNotEmpty()) {
                // The first shape is preselected on the overlay so the shape panel never opens
                // without a path.
                shapeOverlayView.setShapePath(shapePaths[0])
            }

            val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            (binding as ActivityCropBinding).shapeRecyclerView.setLayoutManager(layoutManager)
            (binding as ActivityCropBinding).shapeRecyclerView.setAdapter(adapter)
        }
        // The aspect ratio panel and the rectangular overlay are what the user sees first.
        showMenuPanel(3)
    }

    override fun initViews() {
        StatusBarHeights.fitFakeStatusBar((binding as ActivityCropBinding).diyTitleBar.fakeStatusBarView, this)

        // The URIs are stored as raw objects, hence the casts; a missing or null entry leads to
        // finish() below.
        AppCache.getString("source", "")
        val uri = AppCache.getValue("input_uri") as Uri?
        val output = AppCache.getValue("output_uri") as Uri?
        targetAspectIndex = AppCache.getInt("target_aspect_default_index", 0)
        val bottomText = AppCache.getString("diy_toolbar_action_text", "")

        if (uri == null || output == null) {
            finish()
            return
        }
        inputUri = uri
        outputUri = output

        if (bottomText.isNotEmpty()) {
            (binding as ActivityCropBinding).diyTitleBar.setActionText(bottomText)
        }
        (binding as ActivityCropBinding).diyTitleBar.setToolBarListener(toolBarListener)

        val cropView = (binding as ActivityCropBinding).cropView
        overlayView = cropView.overlayView
        pathOverlayView = cropView.pathOverlayView
        shapeOverlayView = cropView.shapeOverlayView
        gestureCropImageView = cropView.cropImageView
        // The crop grid is turned off so only the frame of the crop area is drawn.
        overlayView.setFreestyleCropMode(2)
        overlayView.setShowCropGrid(false)

        // These caps limit the width and height of the image the crop view writes out.
        gestureCropImageView.setMaxResultImageSizeX(AppCache.getInt("output_max_width"))
        gestureCropImageView.setMaxResultImageSizeY(AppCache.getInt("output_max_height"))

        try {
            // Decode the input image in the background at the view's maximum bitmap size
            val imageView = cropView.cropImageView
            // The same maximum is passed for both width and height, so the decoded bitmap is
            // bounded by a square of that side.
            val maxBitmapSize = imageView.maxBitmapSize
            BitmapDecodeTask(
                imageView.context,
                inputUri,
                outputUri,
                maxBitmapSize,
                maxBitmapSize,
                ImageLoadCallback(imageView, 10)
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (e: Exception) {
            // Only failures while building or submitting the task reach this catch. The decoding
            // itself runs on a pool thread after executeOnExecutor has returned, so its errors
            // surface elsewhere.
            val message = e.message
            val errorMessage = if (message == null) {
                "unknown exception"
            } else {
                message
            }
            // The caller gets the message under "error_message" together with result code 47, and
            // the screen closes before any listener or panel is set up.
            val resultIntent = Intent()
            resultIntent.putExtra("error_message", errorMessage)
            setResult(47, resultIntent)
            finish()
            return
        }

        // Image transforms, rotation wheel scrolling and path state changes are each reported
        // through their own CropResultCallback instance.
        gestureCropImageView.setTransformImageListener(CropResultCallback(this))
        (binding as ActivityCropBinding).rotationWheelView.setScrollingListener(CropResultCallback(this))
        pathOverlayView.setPathStateChangedListener(CropResultCallback(this))

        (binding as ActivityCropBinding).rotationResetIV.setOnClickListener(CropToolClickListener(this, 0))
        (binding as ActivityCropBinding).rotation90IV.setOnClickListener(CropToolClickListener(this, 1))
        (binding as ActivityCropBinding).pathResetTV.setOnClickListener(CropToolClickListener(this, 2))
        (binding as ActivityCropBinding).pathModeTV.setOnClickListener(CropToolClickListener(this, 3))
        (binding as ActivityCropBinding).ivMenuPath.setOnClickListener(CropToolClickListener(this, 4))
        (binding as ActivityCropBinding).ivMenuShape.setOnClickListener(CropToolClickListener(this, 5))
        (binding as ActivityCropBinding).ivMenuAspect.setOnClickListener(CropToolClickListener(this, 6))
        (binding as ActivityCropBinding).ivMenuRotation.setOnClickListener(CropToolClickListener(this, 7))

        val aspectRatios = AspectRatio.aspectRatios
        // An out-of-range cached index is treated as 0. For example, index 9 with a list of five
        // ratios selects the first one.
        if (targetAspectIndex < 0 || targetAspectIndex >= aspectRatios.size) {
            targetAspectIndex = 0
        }
        val default = aspectRatios[targetAspectIndex]
        // A ratio of 16 by 9 sets 16f / 9 ≈ 1.78. If either side is 0 the target is 0f, which in
        // uCrop takes the ratio from the loaded image.
        if (default.aspectRatioX > 0 && default.aspectRatioY > 0) {
            gestureCropImageView.setTargetAspectRatio(default.aspectRatioX.toFloat() / default.aspectRatioY)
        } else {
            gestureCropImageView.setTargetAspectRatio(0f)
        }

        // The width is 0 and the height is MATCH_PARENT (-1), and each item has weight 1, so the
        // row is shared equally; with five ratios each item gets a fifth of the width. One params
        // object is reused for every container.
        val lp = LinearLayout.LayoutParams(0, -1).apply {
            weight = 1f
        }
        for (ratio in aspectRatios) {
            val container = layoutInflater.inflate(R.layout.item_crop_aspect_ratio, null) as FrameLayout
            container.layoutParams = lp
            val view = container.getChildAt(0) as AspectRatioView
            // Only the entry titled exactly "Origin" is flagged, and the comparison is
            // case-sensitive.
            view.isOrigin = "Origin" == ratio.aspectRatioTitle
            view.setAspectRatio(ratio)

            (binding as ActivityCropBinding).aspectRatioLayout.addView(container)
            this@CropActivity.aspectRatioViews.add(container)
        }

        // This index is safe only because of the clamp above and because the containers were added
        // in ratio order.
        aspectRatioViews[targetAspectIndex].isSelected = true

        // The crop frame stays locked to the chosen ratio while the user resizes it.
        overlayView.setKeepAspectRatio(true)

        for (view in aspectRatioViews) {
            view.setOnClickListener(CropRatioClickListener(1, 1, this))
        }
        // This must run after pathOverlayView is assigned above, because it reads that overlay's
        // state.
        updateCropButton()
    }

    /**
     * Ad work is skipped entirely for users who have removed ads. In every other case the method
     * either returns early after the slot's show call succeeds, or ends by styling the ad layout.
     */
    override fun onResume() {
        dispatchResume()
        val bannerSlot = DiyBottomNativeBannerSlot.INSTANCE
        val adView = (binding as ActivityCropBinding).adLayout
        if (!SubscriptionState.hasRemoveAds()) {
            pendingTasks.add(adView)
            val from = className
            // The slot is filled when the ad layout is still empty. Coming from either of the two
            // named screens also forces a refill, first passing pendingTasks to n.j and then
            // adding the layout again.
            if (adView.childCount <= 0 || from == "WallpaperDetailTestActivity" || from == "ThemeDetailActivity") {
                if (from == "WallpaperDetailTestActivity" || from == "ThemeDetailActivity") {
                    n.j(pendingTasks)
                    pendingTasks.add(adView)
                }
                if (bannerSlot.isLoaded()) {
                    bannerSlot.attachNativeAd(adView, lifecycle)
                } else {
                    // When no ad is ready yet, a callback is registered with the slot before show
                    // is called, so a later load can still reach this layout.
                    bannerSlot.addListener(CropAdCallback(this, adView, this))
                    if (bannerSlot.show(this)) {
                        return
                    }
                }
            }
        }
        // The styling is wrapped in runIfNotFinishing and is reached unless show returned true
        // above.
        runIfNotFinishing {
            styleNativeAd((binding as ActivityCropBinding).adLayout)
        }
    }

    /**
     * Type 2 is shape, 3 is aspect ratio, 4 is rotation and anything else is path. The first when
     * sets the menu icon selection and sends the panels to n.r or n.H. The second when picks the
     * overlay and crop mode.
     */
    fun showMenuPanel(type: Int) {
        when (type) {
            // Only the icon for the chosen panel stays selected; its panel goes to n.H and the
            // other three go to n.r.
            2 -> {
                (binding as ActivityCropBinding).ivMenuPath.isSelected = false
                (binding as ActivityCropBinding).ivMenuAspect.isSelected = false
                (binding as ActivityCropBinding).ivMenuRotation.isSelected = false

                n.r((binding as ActivityCropBinding).pathGroup)
                n.r((binding as ActivityCropBinding).aspectRatioLayout)
                n.r((binding as ActivityCropBinding).rotationLayout)

                (binding as ActivityCropBinding).ivMenuShape.isSelected = true
                n.H((binding as ActivityCropBinding).shapeRecyclerView)
            }

            3 -> {
                (binding as ActivityCropBinding).ivMenuPath.isSelected = false
                (binding as ActivityCropBinding).ivMenuRotation.isSelected = false
                (binding as ActivityCropBinding).ivMenuShape.isSelected = false

                n.r((binding as ActivityCropBinding).pathGroup)
                n.r((binding as ActivityCropBinding).shapeRecyclerView)
                n.r((binding as ActivityCropBinding).rotationLayout)

                (binding as ActivityCropBinding).ivMenuAspect.isSelected = true
                n.H((binding as ActivityCropBinding).aspectRatioLayout)
            }

            4 -> {
                (binding as ActivityCropBinding).ivMenuPath.isSelected = false
                (binding as ActivityCropBinding).ivMenuShape.isSelected = false
                (binding as ActivityCropBinding).ivMenuAspect.isSelected = false

                n.r((binding as ActivityCropBinding).pathGroup)
                n.r((binding as ActivityCropBinding).shapeRecyclerView)
                n.r((binding as ActivityCropBinding).aspectRatioLayout)

                (binding as ActivityCropBinding).ivMenuRotation.isSelected = true
                n.H((binding as ActivityCropBinding).rotationLayout)
            }

            else -> {
                (binding as ActivityCropBinding).ivMenuRotation.isSelected = false
                (binding as ActivityCropBinding).ivMenuShape.isSelected = false
                (binding as ActivityCropBinding).ivMenuAspect.isSelected = false

                n.r((binding as ActivityCropBinding).rotationLayout)
                n.r((binding as ActivityCropBinding).shapeRecyclerView)
                n.r((binding as ActivityCropBinding).aspectRatioLayout)

                (binding as ActivityCropBinding).ivMenuPath.isSelected = true
                n.H((binding as ActivityCropBinding).pathGroup)
            }
        }

        when (type) {
            // Exactly one overlay is left visible, and the crop view's path and shape modes are
            // set to match it.
            2 -> {
                val cropView = (binding as ActivityCropBinding).cropView
                cropView.overlayView.visibility = View.GONE
                cropView.pathOverlayView.visibility = View.GONE
                cropView.shapeOverlayView.visibility = View.VISIBLE

                cropView.cropImageView.setPathCropMode(false)
                cropView.cropImageView.setShapeCropMode(true)
            }
            3 -> {
                val cropView = (binding as ActivityCropBinding).cropView
                cropView.overlayView.visibility = View.VISIBLE
                cropView.pathOverlayView.visibility = View.GONE
                cropView.shapeOverlayView.visibility = View.GONE

                cropView.cropImageView.setPathCropMode(false)
                cropView.cropImageView.setShapeCropMode(false)
            }
            // Rotation keeps the current overlay
            4 -> Unit
            else -> {
                val cropView = (binding as ActivityCropBinding).cropView
                cropView.overlayView.visibility = View.GONE
                cropView.pathOverlayView.visibility = View.VISIBLE
                cropView.shapeOverlayView.visibility = View.GONE

                cropView.cropImageView.setPathCropMode(true)
                cropView.cropImageView.setShapeCropMode(false)
            }
        }
    }

    /**
     * pathOverlayView.f chooses between the reset look and the crop look of the path button.
     * pathOverlayView.g sets pathResetTV activated and pathModeTV to the opposite, so exactly one
     * of the two is activated.
     */
    fun updateCropButton() {
        if (pathOverlayView.f) {
            (binding as ActivityCropBinding).pathResetTV.setText(R.string.reset)
            (binding as ActivityCropBinding).pathResetTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_reset,
                0,
                0,
                0
            )
            (binding as ActivityCropBinding).pathResetTV.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_09ccfb)
        } else {
            (binding as ActivityCropBinding).pathResetTV.setText(R.string.crop)
            (binding as ActivityCropBinding).pathResetTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_crop,
                0,
                0,
                0
            )
            (binding as ActivityCropBinding).pathResetTV.setBackgroundResource(R.drawable.bg_selector_crop_path)
        }
        (binding as ActivityCropBinding).pathResetTV.isActivated = pathOverlayView.g
        (binding as ActivityCropBinding).pathModeTV.isActivated = !pathOverlayView.g
    }

    companion object {
        // Read by the Java listeners' decompiled code only; carries no state.
        const val initialValue = 0
    }
}
