/*
 * Hosts a preview of a DIY wallpaper and picks a video player, parallax surface, physics renderer
 * or still image from the wallpaper's runtime type. The host calls bindWallpaper, which stores the
 * wallpaper, inflates the matching view into the content frame and sets up loading and the loading
 * callbacks. It then registers this layout as a lifecycle observer, so later resume, stop and
 * destroy events drive the parallax or gravity view. In content mode, onMeasure sizes the layout
 * from the screen aspect ratio.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import app.binding.LoadingItemBinding
import app.binding.WallpaperPreviewBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.valvobex.jbox2d.BoxRendererView
import com.valvobex.util.DisplayUtils
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import app.internal.n

class DiyPreviewLayout(
    private val mContext: Context,
    attrs: AttributeSet?
) : FrameLayout(mContext, attrs, 0), LifecycleEventObserver {

    /**
     * Holds the inflated root plus its content frame, image view and loading bar; every preview
     * path writes into these views.
     */
    private val binding: LoadingItemBinding

    init {
        // Bind the children of the inflated layout, failing on the first missing one.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_diy_preview, this, false)
        // The layout is inflated with attachToRoot false and then added here, so it becomes this
        // frame's only child before its children are looked up.
        addView(view)
        val flContent = g_2.q(R.id.fl_content, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_content))
        val imageView = g_2.q(R.id.imageView, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageView))
        val loadingBar = g_2.q(R.id.loadingBar, view) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loadingBar))
        binding = LoadingItemBinding(view as ConstraintLayout, flContent, imageView, loadingBar, 0)
    }

    /**
     * Set only by bindWallpaper, before this layout is added as an observer, so
     * handleLifecycleEvent never sees it uninitialized.
     */
    private lateinit var diyWallpaper: DiyWallpaper
    /**
     * Created in initVideoPlayer, so it is initialized only for video wallpapers.
     */
    private lateinit var liveWpController: LiveWpControllerImpl
    /**
     * Overwritten by the styled attribute below, and read by bindWallpaper (to resize media) and
     * onMeasure (to size the layout).
     */
    var previewType = PREVIEW_TYPE_FULL
    /**
     * Computed once at construction and used only by onMeasure, where it acts as width divided by
     * height.
     */
    private val aspectRatio = DisplayUtils.getScreenAspectRatio(mContext)

    init {
        val array = mContext.obtainStyledAttributes(attrs, com.valvobex.wallpaper.R.styleable.DiyPreviewLayout)
        // An absent attribute at index 0 falls back to full mode.
        previewType = if (array.hasValue(0)) array.getInt(0, PREVIEW_TYPE_FULL) else PREVIEW_TYPE_FULL
        array.recycle()
    }

    /**
     * At most one of these three is set per bind, chosen by inflatePreviewView from the wallpaper
     * type.
     */
    private var playerView: PlayerView? = null
    private var parallaxView: ParallaxPreviewSurfaceView? = null
    private var gravityView: BoxRendererView? = null

    /**
     * Any exception from handling an event is reported to CrashReporter rather than thrown back
     * into the lifecycle dispatch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            handleLifecycleEvent(event)
        } catch (exception: Exception) {
            CrashReporter.reportException(exception)
        }
    }

    private fun handleLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            // Video wallpapers are not handled here; their LiveWpControllerImpl observes the same
            // lifecycle on its own.
            Lifecycle.Event.ON_RESUME ->
                when (val diyWallpaper = diyWallpaper) {
                    is DiyParallaxWallpaper -> {
                        // The parallax image is bound on every resume, not in bindWallpaper, and
                        // the engine resumes after it.
                        parallaxView?.bindParallaxImage(diyWallpaper.toParallaxImage())
                        parallaxView?.engine?.resume()
                    }
                    is DiyGravityWallpaper -> {
                        gravityView?.start()
                    }
                }

            Lifecycle.Event.ON_STOP ->
                when (diyWallpaper) {
                    is DiyParallaxWallpaper -> parallaxView?.engine?.pause()
                    is DiyGravityWallpaper -> gravityView?.pause()
                }

            // On destroy the parallax view drops its image and the gravity view drops the
            // callbacks set in initGravityWallpaperViewSettings, each before its release call.
            Lifecycle.Event.ON_DESTROY ->
                when (diyWallpaper) {
                    is DiyParallaxWallpaper -> {
                        parallaxView?.let {
                            it.parallaxImage = null
                            it.engine.release()
                        }
                    }
                    is DiyGravityWallpaper -> {
                        gravityView?.let {
                            it.onLoadEnd = null
                            it.onLoadError = null
                            it.onLoadStart = null
                            it.release()
                        }
                    }
                }
            else -> {}
        }
    }

    /**
     * Each typed preview view is inflated into the content frame and kept in its field for the
     * lifecycle handlers and setup methods.
     */
    private fun inflatePreviewView() {
        val inflater = LayoutInflater.from(mContext)
        when (diyWallpaper) {
            is DiyVideoWallpaper ->
                playerView = WallpaperPreviewBinding2.inflateVideo(inflater, binding.flContent).contentView as PlayerView
            is DiyParallaxWallpaper ->
                parallaxView = WallpaperPreviewBinding2.inflateParallax(inflater, binding.flContent).contentView as ParallaxPreviewSurfaceView
            is DiyGravityWallpaper ->
                gravityView = WallpaperPreviewBinding2.inflateGravity(inflater, binding.flContent).contentView as BoxRendererView
            else -> n.r(binding.flContent)
        }
    }

    fun bindWallpaper(
        lifecycle: Lifecycle,
        diyWallpaper: DiyWallpaper
    ) {
        // Order matters: the wallpaper is stored first, inflatePreviewView then reads it,
        // adjustMediaSize needs the inflated player view, and the observer is added last.
        try {
            this.diyWallpaper = diyWallpaper
            inflatePreviewView()
            if (previewType == PREVIEW_TYPE_CONTENT) {
                adjustMediaSize()
            }

            // A null imgUrl becomes an empty string; the video and parallax branches do not use
            // this value.
            val url = this.diyWallpaper.imgUrl ?: ""
            when (diyWallpaper) {
                is DiyVideoWallpaper -> {
                    initVideoPlayer(lifecycle)
                }
                is DiyParallaxWallpaper -> {
                    // Load error runs the same calls as load end on both the image view and the
                    // loading bar.
                    parallaxView?.run {
                        onParallaxLoadStart = {
                            n.H(binding.imageView)
                            n.H(binding.loadingBar)
                        }
                        onParallaxLoadEnd = {
                            n.s(binding.imageView)
                            n.s(binding.loadingBar)
                        }
                        onParallaxLoadError = {
                            n.s(binding.imageView)
                            n.s(binding.loadingBar)
                        }
                    }
                }
                is DiyGravityWallpaper -> {
                    // Gravity wallpapers show their image through Glide and also start the physics
                    // view.
                    loadImage(url)
                    initGravityWallpaperViewSettings()
                }
                else -> {
                    loadImage(url)
                }
            }
            // Observed once bound: a lifecycle already resumed replays ON_RESUME at once, and that
            // reads diyWallpaper and the inflated preview view.
            lifecycle.addObserver(this)
        } catch (exception: Exception) {
            CrashReporter.reportException(exception)
        }
    }

    /**
     * Video previews keep a fixed height in the player; other previews stretch the image view to
     * the full height and let adjustViewBounds derive its width.
     */
    private fun adjustMediaSize() {
        if (diyWallpaper is DiyVideoWallpaper) {
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        } else {
            binding.imageView.adjustViewBounds = true
            binding.imageView.run {
                // The cast assumes the image view sits in the ConstraintLayout root; any other
                // params type throws, and bindWallpaper catches and reports it.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }
        }
    }

    private fun initVideoPlayer(lifecycle: Lifecycle) {
        val trackSelector = DefaultTrackSelector(mContext)
        // Volume is zero and the audio renderers are disabled below, so the preview never plays
        // sound.
        val player = SimpleExoPlayer.Builder(mContext)
            .setTrackSelector(trackSelector)
            .build()
            .apply { volume = 0f }
        // Disable the audio renderers; the preview plays muted.
        val rendererCount = player.rendererCount
        repeat(rendererCount) { index ->
            if (player.getRendererType(index) == C.TRACK_TYPE_AUDIO) {
                // Each call builds on the current parameters, so disabling several audio renderers
                // adds up rather than replacing earlier ones.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters().setRendererDisabled(index, true)
                )
            }
        }
        player.apply {
            // The single video loops, scaled to fill the view with cropping.
            repeatMode = Player.REPEAT_MODE_ONE
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
        // The controller observes the lifecycle even when the video URL turns out to be null and
        // setup stops on the next line.
        liveWpController = LiveWpControllerImpl(player).also { lifecycle.addObserver(it) }
        val videoUrl = (diyWallpaper as DiyVideoWallpaper).videoUrl ?: return
        loadImage(videoUrl)
        // Without an inflated player view setup ends here, after the image view has been given the
        // video URL but before any video loads.
        liveWpController.bindViews(playerView ?: return, binding.imageView, binding.loadingBar)
        liveWpController.loadVideo(videoUrl)
    }

    private fun initGravityWallpaperViewSettings() {
        // Runs only for gravity wallpapers; other types return at once.
        val diyWallpaper = diyWallpaper as? DiyGravityWallpaper ?: return
        gravityView?.run {
            onLoadStart = {
                n.H(binding.imageView)
                n.H(binding.loadingBar)
            }
            onLoadEnd = {
                n.s(binding.imageView)
                n.s(binding.loadingBar)
            }
            // Load error uses the call that load start uses for the image view and the call that
            // load end uses for the loading bar.
            onLoadError = {
                n.H(binding.imageView)
                n.s(binding.loadingBar)
            }
            setBoxElements(diyWallpaper.toBoxElements())
            // Started here once its box elements are set; each ON_RESUME calls start again.
            start()
        }
    }

    /**
     * The decoded image is kept out of Glide's memory cache.
     */
    private fun loadImage(url: String) {
        Glide
            .with(mContext)
            .load(url)
            .skipMemoryCache(true)
            .into(binding.imageView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Full mode leaves sizing to FrameLayout; content mode derives the unconstrained side from
        // the screen ratio.
        if (previewType == PREVIEW_TYPE_FULL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)

            var widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            val heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
            var mMeasureWidth = widthMeasureSpec
            var mMeasureHeight = heightMeasureSpec
            // Size the unconstrained dimension from the screen aspect ratio.
            val ratio = aspectRatio
            // Exact width, loose height: with a width of 540 after padding and a ratio of 0.5,
            // height is (540 / 0.5 + 0.5).toInt() = 1080, and padding is added back.
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0.0f) {
                val height = (widthSize / ratio + 0.5f).toInt()
                mMeasureWidth = widthMeasureSpec
                mMeasureHeight =
                    MeasureSpec.makeMeasureSpec(height + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0.0f) {
                widthSize = (heightSize * ratio + 0.5f).toInt()
                mMeasureWidth =
                    MeasureSpec.makeMeasureSpec(widthSize + paddingLeft + paddingRight, MeasureSpec.EXACTLY)
                mMeasureHeight = heightMeasureSpec
            }
            // If both sides or neither are exact, or the ratio is zero, the original specs pass
            // through unchanged.
            super.onMeasure(mMeasureWidth, mMeasureHeight)
        }
    }

    /**
     * previewType is compared against these two values; any other value falls outside content mode
     * and uses the ratio sizing in onMeasure.
     */
    companion object {
        const val PREVIEW_TYPE_CONTENT = 2
        const val PREVIEW_TYPE_FULL = 1
    }
}
