/*
 * Shows a preview of a wallpaper inside a FrameLayout. A base layout with a content frame, an
 * image and a loading bar is inflated when the view is built. bindWallpaper then inflates a video
 * player, a parallax surface or a gravity renderer into that frame, according to the wallpaper's
 * subtype. Lifecycle events later resume, pause or release that child. bindWallpaper must run
 * before any lifecycle event arrives, because the event handler reads the lateinit wallpaper; it
 * registers this view as an observer only as its last step. Exceptions during binding or event
 * handling are passed to CrashReporter instead of being thrown.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.LoadingItemBinding
import app.binding.WallpaperPreviewBinding2 as WallpaperPreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.valvobex.jbox2d.BoxRendererView
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import app.internal.n

class WallpaperPreviewLayout(
    private val mContext: Context, attrs: AttributeSet?
) : FrameLayout(mContext, attrs, 0), LifecycleEventObserver {

    /**
     * Set by bindWallpaper. Reading it earlier throws UninitializedPropertyAccessException, which
     * onStateChanged would catch and report.
     */
    private lateinit var wallpaper: Wallpaper
    /**
     * Initialized only on the video path, so it stays uninitialized for the other wallpaper types.
     */
    private lateinit var liveWpController: LiveWpControllerImpl
    /**
     * inflatePreviewView sets at most one of these three views, matching the wallpaper type. The
     * others stay null, so the safe calls in the lifecycle handler do nothing for them.
     */
    private var playerView: PlayerView? = null
    private var parallaxView: ParallaxPreviewSurfaceView? = null
    private var gravityView: BoxRendererView? = null

    // Inflate the preview layout and bind its required child views
    private val binding: LoadingItemBinding = run {
        // Inflated with attachToRoot set to false and then added by hand, so the returned view is
        // the layout root rather than this FrameLayout.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_wallpaper_preview, this, false)
        addView(view)
        // id follows the lookup in progress, so the exception names the first missing view. For
        // example, if imageView is absent, id is still R.id.imageView when the name is resolved.
        var id = R.id.fl_content
        val flContent = g_2.q(R.id.fl_content, view) as FrameLayout?
        if (flContent != null) {
            id = R.id.imageView
            val imageView = g_2.q(R.id.imageView, view) as ImageView?
            if (imageView != null) {
                id = R.id.loadingBar
                val loadingBar = g_2.q(R.id.loadingBar, view) as ProgressBar?
                if (loadingBar != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root type fails the
                    // cast with ClassCastException.
                    return@run LoadingItemBinding(view as ConstraintLayout, flContent, imageView, loadingBar, 1)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Thrown during construction, so this view cannot be created from a layout that lacks any
        // of the three views.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Video wallpapers are not handled here, because their LiveWpControllerImpl is added as its
     * own lifecycle observer in initVideoPlayer.
     */
    private fun handleLifecycleEvent(event: Lifecycle.Event) {
        when (event) {

            Lifecycle.Event.ON_RESUME -> when (val  c = wallpaper) {

                is ParallaxWallpaper -> parallaxView?.run {
                    // The image is bound again on every resume before the engine restarts.
                    bindParallaxImage(c.parallaxImage)
                    engine.resume()
                }

                is GravityWallpaper -> gravityView?.start()

                else -> { }
            }

            // Work is paused on ON_STOP rather than ON_PAUSE, so it keeps running while the owner
            // is paused but still visible.
            Lifecycle.Event.ON_STOP -> when (val  c = wallpaper) {

                is ParallaxWallpaper -> parallaxView?.engine?.pause()

                is GravityWallpaper -> gravityView?.pause()

                else -> { }
            }

            Lifecycle.Event.ON_DESTROY -> when (val  c = wallpaper) {

                is ParallaxWallpaper -> parallaxView?.run {
                    // The image reference is cleared before the engine is released.
                    parallaxImage = null
                    engine.release() // 释放资源
                }

                is GravityWallpaper -> gravityView?.run {
                    // The callbacks are cleared so the released renderer no longer holds lambdas
                    // that capture this layout's binding.
                    onLoadEnd = null
                    onLoadError = null
                    onLoadStart = null
                    release()  // 释放资源
                }

                else -> { }
            }

            else -> { }
        }
    }

    /**
     * Inflate layout for LiveWallpaper
     */
    private fun inflatePreviewView() {
        val inflater = LayoutInflater.from(mContext)
        when (wallpaper) {

            is VideoWallpaper ->
                playerView = WallpaperPreviewBinding.inflateVideo(inflater, binding.flContent).contentView as PlayerView

            is ParallaxWallpaper ->
                parallaxView = WallpaperPreviewBinding.inflateParallax(inflater, binding.flContent).contentView as ParallaxPreviewSurfaceView

            is GravityWallpaper ->
                gravityView = WallpaperPreviewBinding.inflateGravity(inflater, binding.flContent).contentView as BoxRendererView

            // Other wallpapers have no live preview content
            else ->
                n.r(binding.flContent)
        }
    }


    private fun initGravityWallpaperViewSettings() {

        // Does nothing unless the bound wallpaper is a GravityWallpaper.
        val c = wallpaper as? GravityWallpaper ?: return

        gravityView?.run {

            // 显示背景图片
            onLoadStart = {
                n.H(binding.imageView)
                n.H(binding.loadingBar)
            }

            // 小球加载完成 隐藏背景图片
            onLoadEnd = {
                n.s(binding.imageView)
                n.s(binding.loadingBar)
            }

            // 小球加载失败 显示背景图片
            onLoadError = {
                n.H(binding.imageView)
                n.s(binding.loadingBar)
            }

            // The elements are set before start so the renderer begins with this wallpaper's
            // content.
            setBoxElements(c.gravityImage.toBoxElements())

            start()
        }
    }


    /**
     * The wallpaper must be assigned before inflatePreviewView runs, because that method chooses
     * its branch from this field.
     */
    fun bindWallpaper(lifecycle: Lifecycle, wallpaper: Wallpaper) {
        try {

            this.wallpaper = wallpaper

            // Inflate layout for LiveWallpaper
            inflatePreviewView()

            val wallpaperUrl = wallpaper.imageUrl

            when (wallpaper) {

                // VideoWallpaper
                is VideoWallpaper -> initVideoPlayer(lifecycle)

                // Parallax WallpaperView
                is ParallaxWallpaper -> parallaxView?.run {

                    // 显示背景图片
                    onParallaxLoadStart = {
                        n.H(binding.imageView)
                        n.H(binding.loadingBar)
                    }

                    // 显示加载完成
                    onParallaxLoadEnd = {
                        n.s(binding.imageView)
                        n.s(binding.loadingBar)
                    }

                    // 显示加载失败
                    onParallaxLoadError = {
                        n.s(binding.imageView)
                        n.s(binding.loadingBar)
                    }

                }

                // Gravity WallpaperView
                is GravityWallpaper -> {
                    // The background image is requested before the renderer starts, so it can show
                    // while the renderer loads.
                    if (wallpaperUrl != null) {
                        loadImage(wallpaperUrl)
                    }
                    initGravityWallpaperViewSettings()
                }

                // Other wallpaper types show the image only
                else -> if (wallpaperUrl != null) loadImage(wallpaperUrl)

            }

            // Observed once bound: a lifecycle already resumed replays ON_RESUME at once, and
            // handleLifecycleEvent reads the wallpaper and the inflated preview view.
            lifecycle.addObserver(this)
        } catch (cause: Exception) {

            // After a failure the preview may be only partly bound, and the observer at the end is
            // never added, so this view receives no lifecycle events.
            CrashReporter.recordException(cause)
        }
    }

    private fun initVideoPlayer(lifecycle: Lifecycle) {

        // The selector is kept so that audio renderers can be disabled after the player is built.
        val trackSelector = DefaultTrackSelector(mContext)

        val player = SimpleExoPlayer.Builder(mContext)
            .setTrackSelector(trackSelector).build()
            .apply {
                volume = 0f
                // Every audio renderer is disabled in addition to setting the volume to zero. For
                // example, with two renderers where index 1 is audio, the parameters are rebuilt
                // with renderer 1 disabled.
                for (i in 0 until rendererCount) {
                    if (getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                        trackSelector.run {
                            setParameters(
                                buildUponParameters()
                                    .setRendererDisabled(i, true)
                            )
                        }
                    }
                }
                @Suppress("DEPRECATION")
                repeatMode = Player.REPEAT_MODE_ONE
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING // 显示方式为中心切割效果 保证视频铺满屏幕
            }

        // The controller observes the same lifecycle, which is how video playback follows resume,
        // stop and destroy.
        liveWpController = LiveWpControllerImpl(player).also { lifecycle.addObserver(it) }

        // This cast holds only because bindWallpaper calls this method from its VideoWallpaper
        // branch.
        val videoUrl = (wallpaper as VideoWallpaper).videoUrl

        // Load Image
        loadImage(videoUrl)

        // 加载视频
        liveWpController.run {

            // If no player view was inflated, the method returns here and the video is never
            // loaded.
            bindViews(playerView ?: return, binding.imageView, binding.loadingBar)

            loadVideo(videoUrl)
        }
    }

    /**
     * Skipping the memory cache means each call decodes the image again from the disk cache or the
     * network.
     */
    private fun loadImage(url: String) {
        Glide
            .with(mContext)
            .load(url)
            .placeholder(R.color.place_holder_color)
            .skipMemoryCache(true)
            .into(binding.imageView)
    }


    /**
     * Returns Unit on both paths, so a failure in handling one event does not propagate to the
     * lifecycle dispatcher.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = try {

        handleLifecycleEvent(event)

    } catch (cause: Exception) {

        CrashReporter.recordException(cause)
    }
}
