/*
 * Shows an animated wallpaper on the detail screen as a still image, a Lottie animation and an
 * optional mystery overlay. onCreateView looks up each required view and builds the binding,
 * failing fast if any is absent. onViewCreated then observes the activity-scoped DetailViewModel.
 * A state that is an AnimWallpaper starts the animation from its zip URL, loads its image with
 * Glide and toggles the overlay by hasMysteryAndUnlock, while action and toast events drive the
 * overlay's state and closing. The animation follows the fragment lifecycle: it is paused in
 * onPause, resumed in onResume and cancelled in onDestroyView.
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
import app.binding.MysteryLoadingBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.android.billingclient.api.c_2
import com.bumptech.glide.a
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import app.activity.OneTimeObserver
import app.internal.n

class AnimDetailFragment : BaseFragment3() {

    /**
     * Scoped to the activity, so this fragment shares one DetailViewModel with the activity and
     * its other fragments.
     */
    val detailViewModel by activityViewModels<DetailViewModel>()
    val viewModel: DetailViewModel get() = detailViewModel

    /**
     * Assigned only when every view lookup in onCreateView succeeds; the lifecycle methods below
     * read it without a check.
     */
    lateinit var binding: MysteryLoadingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_anim_detail, container, false)
        // The root must be a ConstraintLayout, or the cast throws; the same root is passed twice
        // to the binding.
        val rootLayout = view as ConstraintLayout
        // 记录当前查找的控件 id，缺失时用于报错
        var missingId = R.id.imageView
        // Each successful lookup advances missingId before the next one, so a missing loadingBar,
        // for example, leaves missingId at R.id.loadingBar for the message below.
        val imageView = g_2.q(R.id.imageView, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.loadingBar
            val loadingBar = g_2.q(R.id.loadingBar, view) as ProgressBar?
            if (loadingBar != null) {
                missingId = R.id.lottieView
                val lottieView = g_2.q(R.id.lottieView, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.mysteryView
                    val mysteryView = g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
                    if (mysteryView != null) {
                        binding = MysteryLoadingBinding(
                            rootLayout, rootLayout, imageView, loadingBar, lottieView, mysteryView, 0
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names the resource of the first
        // absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Cancels the animation before the base class tears down the view.
        binding.animationView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onPause() {
        // Pausing before super and resuming after super keeps the animation running only while the
        // fragment is resumed.
        binding.animationView.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.animationView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view gets no duplicate callbacks.
        detailViewModel.state.observe(viewLifecycleOwner, {
            // States that are not AnimWallpaper are ignored by this fragment.
            if (it is AnimWallpaper) {
                n.H(binding.progressBar)
                binding.animationView.setAnimationFromUrl(it.animImage.wallpaperZip)
                val context = requireContext()
                val dontAnimate = c_2.K(context)
                // One flag picks both the Glide transition and whether the memory cache is
                // skipped.
                val transition = if (dontAnimate) a.d() else a.c()
                val request = com.bumptech.glide.Glide.with(context).load(it.imageUrl)
                    .placeholder(R.color.place_holder_color)
                    .transition(transition)
                    .skipMemoryCache(dontAnimate)
                request.into(binding.imageView)

                if (it.hasMysteryAndUnlock) n.H(binding.mysteryView) else n.s(binding.mysteryView)
            }
        })
        detailViewModel.action.observe(viewLifecycleOwner, OneTimeObserver {
            binding.mysteryView.updateState(it)
        })
        detailViewModel.toast.observe(viewLifecycleOwner, OneTimeObserver {
            // In the close-animation callback the overlay is passed to n.r and the content is then
            // shared.
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                detailViewModel.shareContent()
            }
        })
        val composition = AnimDetailLoadedListener(this)
        binding.animationView.addLottieOnCompositionLoadedListener(composition)
        // A failed Lottie load passes the progress bar to n.s.
        val failureListener = LottieListener<Throwable> {
            n.s(binding.progressBar)
        }
        binding.animationView.setFailureListener(failureListener)
        // Tapping unlock on the overlay calls showPurchase on the shared view model.
        binding.mysteryView.onTryUnlockListener = { detailViewModel.showPurchase() }

        // A tap on the content layout shares the content, the same call the close-animation
        // callback makes.
        binding.contentLayout.setOnClickListener {
            detailViewModel.shareContent()
        }

    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
