/*
 * Shows an animated wallpaper preview driven by a DetailViewModel shared with the host activity.
 * onCreateView looks up four required child views and wraps them in MysteryLoadingBinding, and
 * every later callback reads views through that binding. When the observed state is an
 * AnimWallpaper, a Lottie animation loads from its zip URL and Glide loads its still image.
 * Ordering comes from the lifecycle: the binding is set before onViewCreated, and the Lottie
 * playback is paused, resumed and cancelled alongside the fragment.
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import app.binding.MysteryLoadingBinding
import app.activity.OneTimeObserver
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim

class AnimDetailTestFragment : BaseFragment3() {

    /**
     * Scoped to the activity, so this fragment sees the same state, action and toast streams as
     * the activity and its other fragments.
     */
    val viewModel: DetailViewModel by activityViewModels()

    /**
     * Assigned only in onCreateView after all four lookups succeed, so any earlier access throws.
     */
    internal lateinit var binding: MysteryLoadingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_anim_detail_test, container, false)
        // A root that is not a ConstraintLayout fails here with a ClassCastException.
        val layout = view as ConstraintLayout
        // Look up each required child view; the first missing one is reported by name.
        var missingId = R.id.imageView
        val imageView = com.bumptech.glide.g_2.q(R.id.imageView, view) as ImageView?
        if (imageView != null) {
            // missingId moves forward before each lookup, so a null result reports that view. For
            // example, a missing lottieView throws with R.id.lottieView's name.
            missingId = R.id.loadingBar
            val loadingBar = com.bumptech.glide.g_2.q(R.id.loadingBar, view) as ProgressBar?
            if (loadingBar != null) {
                missingId = R.id.lottieView
                val lottieView = com.bumptech.glide.g_2.q(R.id.lottieView, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.mysteryView
                    val mysteryView = com.bumptech.glide.g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
                    if (mysteryView != null) {
                        // The same ConstraintLayout fills both of the first two arguments.
                        binding = MysteryLoadingBinding(layout, layout, imageView, loadingBar, lottieView, mysteryView, 1)
                        return binding.root
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cancelled before super so playback stops while the view still exists.
        binding.animationView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onPause() {
        val lottieView = binding.animationView
        // Paired with onResume, which continues from the paused frame.
        lottieView.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.animationView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observers end with the view. States other than
        // AnimWallpaper are ignored.
        viewModel.state.observe(viewLifecycleOwner) {
            (it as? AnimWallpaper)?.let { wallpaper ->
                binding.apply {
                    app.internal.n.H(progressBar)
                    animationView.setAnimationFromUrl(wallpaper.animImage.wallpaperZip)
                    val context = requireContext()
                    val liteMode = com.android.billingclient.api.c_2.K(context)
                    // The same flag picks the transition and also turns on skipMemoryCache.
                    val transition = if (liteMode) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
                    com.bumptech.glide.Glide.with(context).load(wallpaper.imageUrl)
                        .placeholder(R.color.place_holder_color).transition(transition).skipMemoryCache(liteMode)
                        .into(imageView)
                    // hasMysteryAndUnlock chooses between n.H and n.s on the mystery view.
                    if (wallpaper.hasMysteryAndUnlock) {
                        app.internal.n.H(mysteryView)
                    } else {
                        app.internal.n.s(mysteryView)
                    }
                }
            }
        }
        // Each action value goes straight to the mystery view.
        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver {
            binding.mysteryView.updateState(it)
        })
        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver {
            val view = binding.mysteryView
            // The lambda calls n.r on the mystery view, then shareContent.
            view.startCloseAnim {
                app.internal.n.r(view)
                viewModel.shareContent()
            }
        })
        val lottieView = binding.animationView
        // Once the composition loads, the progress bar and the still image both get n.s.
        lottieView.addLottieOnCompositionLoadedListener {
            app.internal.n.s(binding.progressBar)
            app.internal.n.s(binding.imageView)
        }
        // On a load failure the progress bar gets the same n.s call it gets when the composition loads.
        binding.animationView.setFailureListener {
            app.internal.n.s(binding.progressBar)
        }
        // Unlock attempts from the mystery view open the purchase flow.
        binding.mysteryView.onTryUnlockListener = {
            viewModel.showPurchase()
        }
        // Tapping the layout shares directly, without the close animation used on the toast path.
        binding.contentLayout.setOnClickListener {
            viewModel.shareContent()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
