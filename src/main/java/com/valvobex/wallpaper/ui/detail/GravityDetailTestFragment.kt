/*
 * Shows a gravity wallpaper detail screen driven by the shared activity view model. When the state
 * holds a GravityWallpaper, the fragment loads its preview image with Glide, converts its gravity
 * image into BoxElements and sets up the mystery overlay. onResume hands those elements to the
 * renderer and starts it, onPause pauses it and onDestroyView releases it. Mystery view actions,
 * unlock taps and toast events pass between the overlay and the view model.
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
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.activity.OneTimeObserver
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.BoxRendererView
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.binding.BoxMysteryBinding

class GravityDetailTestFragment : BaseFragment3() {

    /**
     * Scoped to the activity, so the state, action and toast streams are shared with any other
     * fragment of that activity using DetailViewModel.
     */
    val viewModel by activityViewModels<DetailViewModel>()

    private lateinit var binding: BoxMysteryBinding

    /**
     * Null until a GravityWallpaper state arrives; while it is null, onResume starts nothing.
     */
    private var boxElements: BoxElements? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gravity_detail_test, container, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.boxView
        val boxView = ViewBindings.findChildViewById<BoxRendererView>(view, R.id.boxView)
        if (boxView != null) {
            // The inflated root is cast to ConstraintLayout, so a different root type fails with a
            // ClassCastException rather than the missing-view error below.
            val rootLayout = view as ConstraintLayout
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            if (imageView != null) {
                id = R.id.loadingBar
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    id = R.id.mysteryView
                    val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, R.id.mysteryView)
                    if (mysteryView != null) {
                        binding = BoxMysteryBinding(rootLayout, boxView, rootLayout, imageView, loadingBar, mysteryView, 1)
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; id then holds the last id
        // tried.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released together with the view, since onCreateView builds a new binding each time the
        // view is recreated.
        binding.rendererView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.rendererView.pause()
    }

    override fun onResume() {
        super.onResume()
        // The elements are set again before each start, so a renderer paused in onPause restarts
        // with the last converted wallpaper. A state that arrives after resume starts nothing
        // until the next resume.
        boxElements?.let {
            binding.rendererView.setBoxElements(it)
            binding.rendererView.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner) {
            // A value that is not a Wallpaper throws a ClassCastException, and a Wallpaper of any
            // other subtype is ignored.
            val wallpaper = it as Wallpaper
            if (wallpaper is GravityWallpaper) {
                binding.rendererView.onLoadStart = {
                    app.internal.n.H(binding.imageView)
                    app.internal.n.H(binding.progressBar)
                }
                binding.rendererView.onLoadEnd = {
                    app.internal.n.s(binding.imageView)
                    app.internal.n.s(binding.progressBar)
                }
                binding.rendererView.onLoadError = {
                    app.internal.n.H(binding.imageView)
                    app.internal.n.s(binding.progressBar)
                }

                // The same flag picks the Glide transition and, when true, skips the memory cache.
                val lowEnd = com.android.billingclient.api.c_2.K(requireContext())
                val options = if (lowEnd) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
                Glide.with(requireActivity())
                    .load(wallpaper.imageUrl)
                    .placeholder(R.color.place_holder_color)
                    .transition(options)
                    .skipMemoryCache(lowEnd)
                    .into(binding.imageView)

                // Only stored here; the renderer receives it in onResume.
                boxElements = wallpaper.gravityImage.toBoxElements()
                if (wallpaper.hasMysteryAndUnlock) {
                    app.internal.n.H(binding.mysteryView)
                } else {
                    app.internal.n.s(binding.mysteryView)
                }
            }
        }

        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver {
            binding.mysteryView.updateState(it)
        })

        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver<Unit> {
            // shareContent runs only inside the close animation's callback, after r is applied to
            // the mystery view.
            binding.mysteryView.startCloseAnim {
                app.internal.n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })

        binding.mysteryView.onTryUnlockListener = { viewModel.showPurchase() }
        binding.contentLayout.setOnClickListener(DetailTestClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
