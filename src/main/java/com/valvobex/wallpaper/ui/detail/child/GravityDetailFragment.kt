/*
 * Runs a gravity wallpaper detail screen. It builds its binding by checking each required child of
 * the inflated layout, then observes the activity-scoped DetailViewModel. Each GravityWallpaper
 * state loads the preview image with Glide, wires the renderer's load callbacks to the image and
 * progress bar, and stores the wallpaper's box elements. The renderer gets those elements and
 * starts only in onResume, is paused in onPause and is released in onDestroyView, so the binding
 * must exist before any of these run. Action and toast events drive the mystery overlay, and
 * unlock attempts on it call showPurchase.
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
import com.applovin.impl.a.a.c_2
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.BoxRendererView
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import app.binding.BoxMysteryBinding
import app.activity.OneTimeObserver
import app.internal.n

class GravityDetailFragment : BaseFragment3() {

    lateinit var binding: BoxMysteryBinding
    val viewModel: DetailViewModel by activityViewModels()
    /**
     * Set from each GravityWallpaper state and null until one arrives; while null, onResume leaves
     * the renderer untouched.
     */
    private var boxElements: BoxElements? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_gravity_detail, container, false)
        // id of the child being looked up, reported if it is missing
        var id = R.id.boxView
        // Each lookup result is null-checked in turn, so the first missing child leaves id
        // pointing at it and falls through to the exception.
        val boxView = g_2.q(R.id.boxView, view) as BoxRendererView?
        if (boxView != null) {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            val layout = view as ConstraintLayout
            id = R.id.imageView
            val imageView = g_2.q(R.id.imageView, view) as ImageView?
            if (imageView != null) {
                id = R.id.loadingBar
                val loadingBar = g_2.q(R.id.loadingBar, view) as ProgressBar?
                if (loadingBar != null) {
                    id = R.id.mysteryView
                    val mysteryView = g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
                    if (mysteryView != null) {
                        // The root ConstraintLayout fills two slots of the binding, and binding is
                        // assigned only here, so a failed lookup leaves it uninitialized.
                        binding = BoxMysteryBinding(layout, boxView, layout, imageView, loadingBar, mysteryView, 0)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super<BaseFragment3>.onDestroyView()
        // The renderer has already been paused by onPause when this runs.
        binding.rendererView.release()
    }

    override fun onPause() {
        super<BaseFragment3>.onPause()
        binding.rendererView.pause()
    }

    override fun onResume() {
        super<BaseFragment3>.onResume()
        // A state that arrives while the fragment is already resumed is stored, but it reaches the
        // renderer only at the next resume.
        boxElements?.let {
            binding.rendererView.setBoxElements(it)
            binding.rendererView.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-gravity wallpapers are ignored, and the three load callbacks are reassigned on every
        // matching emission.
        viewModel.state.observe(viewLifecycleOwner) { wallpaper: Wallpaper ->
            (wallpaper as? GravityWallpaper)?.let { data ->
                binding.rendererView.onLoadStart = {
                    n.H(binding.imageView)
                    n.H(binding.progressBar)
                }
                binding.rendererView.onLoadEnd = {
                    n.s(binding.imageView)
                    n.s(binding.progressBar)
                }
                binding.rendererView.onLoadError = {
                    n.H(binding.imageView)
                    n.s(binding.progressBar)
                }
                // This one flag chooses both the Glide transition options and whether the memory
                // cache is skipped.
                val supportAVIF = com.android.billingclient.api.c_2.K(requireContext())
                val requestOptions = if (supportAVIF) {
                    com.bumptech.glide.a.d()
                } else {
                    com.bumptech.glide.a.c()
                }
                Glide.with(requireActivity()).load(data.imageUrl)
                    .placeholder(R.color.place_holder_color)
                    .transition(requestOptions)
                    .skipMemoryCache(supportAVIF)
                    .into(binding.imageView)
                boxElements = data.gravityImage.toBoxElements()
                // hasMysteryAndUnlock decides which of the two calls is applied to the overlay.
                if (data.hasMysteryAndUnlock) n.H(binding.mysteryView) else n.s(binding.mysteryView)
            }
        }
        // Each action value is passed to the overlay as its new state.
        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver<Int> { state: Int ->
            binding.mysteryView.updateState(state)
        })
        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver<Unit> { _: Unit ->
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })
        // An unlock attempt on the overlay calls showPurchase on the shared view model.
        binding.mysteryView.onTryUnlockListener = { viewModel.showPurchase() }
        binding.contentLayout.setOnClickListener(c_2(this, 8))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
