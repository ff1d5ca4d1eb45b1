/*
 * Shows a video wallpaper preview: onCreate builds a muted, looping ExoPlayer and hands it to
 * LiveWpControllerImpl, which is registered on the fragment lifecycle. onCreateView must run
 * before onViewCreated because it assigns the lateinit binding from the looked-up child views.
 * onViewCreated then reacts to DetailViewModel's state by loading the preview image with Glide and
 * the video URL through the controller. It also connects the mystery view to the view model's
 * action, toast and purchase calls.
 */
package com.valvobex.wallpaper.ui.detail.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.c_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import app.binding.PlayerDetailBinding
import app.activity.OneTimeObserver
import app.internal.n

class VideoDetailTestFragment: BaseFragment3() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: PlayerDetailBinding

    /**
     * Scoped to the hosting activity, so the activity and its other fragments share this same view
     * model instance.
     */
    val viewModel: DetailViewModel by activityViewModels()

    /**
     * Assigned in onCreate; onViewCreated calls bindViews and loadVideo on it, so it must exist
     * before the view is created.
     */
    lateinit var liveWpController: LiveWpControllerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val trackSelector = DefaultTrackSelector(context)
        val exoPlayer = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build().apply {
            volume = 0f
            // the preview plays muted, so every audio renderer is switched off
            val rendererCount = this.rendererCount
            // buildUponParameters starts from the current parameters, so each audio renderer
            // disabled in an earlier pass stays disabled.
            for(index in 0 until rendererCount) {
                if (this.getRendererType(index) == C.TRACK_TYPE_AUDIO) {
                    trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(index, true))
                }
            }
            repeatMode = Player.REPEAT_MODE_ONE
            // REPEAT_MODE_ONE loops the single loaded video, and the scaling mode fills the
            // surface by cropping instead of letterboxing.
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
        liveWpController = LiveWpControllerImpl(exoPlayer)
        lifecycle.addObserver(liveWpController)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_video_detail_test, container, false)
        val rootLayout = view as ConstraintLayout
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.imageView
        // Each lookup runs only if the previous view was found, and missingId always names the
        // view being looked up; for example, if the mystery view is absent, the exception reports
        // R.id.mysteryView.
        val imageView = g_2.q(R.id.imageView, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.loadingBar
            val loadingBar = g_2.q(R.id.loadingBar, view) as ProgressBar?
            if (loadingBar != null) {
                missingId = R.id.mysteryView
                val mysteryView = g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
                if (mysteryView != null) {
                    missingId = R.id.playerView
                    val playerView = g_2.q(R.id.playerView, view) as PlayerView?
                    if (playerView != null) {
                        binding = PlayerDetailBinding(rootLayout, rootLayout, imageView, loadingBar, mysteryView, playerView, 1)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so the observer ends with the view; states that are not
        // VideoWallpaper are ignored.
        viewModel.state.observe(viewLifecycleOwner) { wallpaper ->
            if(wallpaper !is VideoWallpaper) return@observe
            val context = requireContext()
            // This one Boolean chooses the Glide transition and also whether the request skips the
            // memory cache.
            val isNightMode = c_2.K(context)
            val transition = if(isNightMode) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()

            com.bumptech.glide.Glide.with(context)
                .load(wallpaper.imageUrl)
                .placeholder(R.color.place_holder_color)
                .transition(transition)
                .skipMemoryCache(isNightMode)
                .into(binding.previewImage)
            val url = wallpaper.videoUrl
            // Runs on every VideoWallpaper emission, binding the current views to the controller
            // before the new URL is loaded.
            liveWpController.bindViews(binding.playerView, binding.previewImage, binding.progressBar)
            liveWpController.loadVideo(url)
            // The mystery view goes to n.H when the wallpaper has mystery-and-unlock set,
            // otherwise to n.s.
            if(wallpaper.hasMysteryAndUnlock) n.H(binding.mysteryView) else n.s(binding.mysteryView)
        }
        binding.videoContainer.setOnClickListener(com.applovin.impl.a.a.c_2(this, 14))
        // Each action Int is forwarded to the mystery view so it can update its displayed state.
        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver { action: Int ->
            binding.mysteryView.updateState(action)
        })
        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver { _: Unit ->
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })
        // A tap on the mystery view's unlock control asks the view model to show the purchase
        // flow.
        binding.mysteryView.onTryUnlockListener = {
            viewModel.showPurchase()
        }
    }
}
