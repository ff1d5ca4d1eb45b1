/*
 * Shows a video wallpaper preview inside the detail screen. onCreate builds a muted, looping
 * ExoPlayer and wraps it in LiveWpControllerImpl, which follows the fragment lifecycle.
 * onCreateView then builds the binding, and onViewCreated relies on it. Each VideoWallpaper
 * emitted by the activity-scoped DetailViewModel loads a preview image and a video and updates the
 * mystery overlay. Overlay events and unlock taps go back to the same view model.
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
import app.activity.OneTimeObserver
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
import app.internal.n

class VideoDetailFragment : BaseFragment3() {

    /**
     * Scoped to the hosting activity, so this fragment shares the instance and its state with
     * anything else in that activity using activityViewModels.
     */
    val viewModel: DetailViewModel by activityViewModels()

    /**
     * Assigned only when every child view is found in onCreateView; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerDetailBinding

    /**
     * Created in onCreate, so it outlives any single view hierarchy; views are attached to it
     * later through bindViews.
     */
    lateinit var liveWpController: LiveWpControllerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val trackSelector = DefaultTrackSelector(requireContext())
        val exoPlayer = SimpleExoPlayer.Builder(requireContext())
            .setTrackSelector(trackSelector)
            .build()
        exoPlayer.volume = 0f

        // Previews play muted, so audio renderers are switched off entirely
        for (i in 0 until exoPlayer.rendererCount) {
            // Each pass builds on the selector's current parameters, so audio renderers disabled
            // in earlier passes stay disabled.
            if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                trackSelector.setParameters(
                    trackSelector.buildUponParameters().setRendererDisabled(i, true)
                )
            }
        }
        // Loops the single loaded video indefinitely.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        // Fills the surface and crops overflow instead of letterboxing.
        exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        liveWpController = LiveWpControllerImpl(exoPlayer)
        // Registered on the fragment lifecycle, not the view lifecycle, so the controller receives
        // callbacks for the whole life of the fragment.
        lifecycle.addObserver(liveWpController)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_video_detail, container, false)
        // A ClassCastException is thrown here if the layout root is not a ConstraintLayout.
        val rootLayout = view as ConstraintLayout
        // Tracks the id being looked up so a missing child can be reported by name
        var missingId = R.id.imageView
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
                        // rootLayout fills two constructor slots.
                        binding = PlayerDetailBinding(
                            rootLayout, rootLayout, imageView, loadingBar, mysteryView, playerView, 0
                        )
                        return binding.root
                    }
                }
            }
        }
        // missingId holds the last id tried; if loadingBar is absent, missingId was already set to
        // R.id.loadingBar, and that name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; values that are
        // not VideoWallpaper are ignored.
        viewModel.state.observe(viewLifecycleOwner) { wallpaper ->
            (wallpaper as? VideoWallpaper)?.also { video ->
                val wallpaperActivity = requireContext()
                val notDataSaverMode = c_2.K(wallpaperActivity)
                val requestOptions =
                    if (notDataSaverMode) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
                com.bumptech.glide.Glide.with(wallpaperActivity)
                    .load(video.imageUrl)
                    .placeholder(R.color.place_holder_color)
                    .transition(requestOptions)
                    .skipMemoryCache(notDataSaverMode)
                    .into(binding.previewImage)

                val playUrl = video.videoUrl
                // Views are rebound on every emission before the new URL is loaded, so the
                // controller always targets the current binding.
                liveWpController.bindViews(binding.playerView, binding.previewImage, binding.progressBar)
                liveWpController.loadVideo(playUrl)
                // The overlay is handled one of two ways, depending on whether the wallpaper has a
                // mystery unlock.
                if (video.hasMysteryAndUnlock) {
                    n.H(binding.mysteryView)
                } else {
                    n.s(binding.mysteryView)
                }
            }
        }

        binding.videoContainer.setOnClickListener(com.applovin.impl.a.a.c_2(this, 13))

        viewModel.action.observe(
            viewLifecycleOwner,
            OneTimeObserver { showState -> binding.mysteryView.updateState(showState) })

        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver {
            // The overlay update and shareContent run inside the close-animation callback rather
            // than right away.
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })


        // Reassigned each time a view is created, which replaces any listener from an earlier
        // view.
        binding.mysteryView.onTryUnlockListener = {
            viewModel.showPurchase()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
