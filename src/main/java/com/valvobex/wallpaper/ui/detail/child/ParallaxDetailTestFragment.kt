/*
 * Shows one parallax wallpaper from the activity-shared DetailViewModel on a
 * ParallaxPreviewSurfaceView, with a Glide-loaded still image, a loading bar and a mystery
 * overlay. onCreateView checks that each required child view exists before building the binding,
 * and every later method relies on that binding. When a ParallaxWallpaper state arrives, the state
 * observer wires the surface view's load callbacks, loads the preview image and stores
 * parallaxImage. onResume binds that stored image and resumes the engine, onPause pauses the
 * engine, and onDestroyView clears the image and releases the engine.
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
import app.binding.FragmentParallaxDetailAbBinding
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView
import app.internal.n

class ParallaxDetailTestFragment : BaseFragment3() {

    /**
     * activityViewModels scopes DetailViewModel to the host activity, so this fragment reads the
     * same state, action and toast streams as the other fragments there.
     */
    private val viewModelDelegate = activityViewModels<DetailViewModel>()
    val viewModel get() = viewModelDelegate.value

    /**
     * Set only from a ParallaxWallpaper state; while it is null, onPause and onResume leave the
     * engine alone.
     */
    private var parallaxImage: ParallaxImage? = null

    private lateinit var binding: FragmentParallaxDetailAbBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_parallax_detail_ab, container, false)
        val rootLayout = view as ConstraintLayout
        // Id of the first required child view that could not be found
        var missingId = R.id.glSurfaceView
        val glSurfaceView = g_2.q(R.id.glSurfaceView, view) as ParallaxPreviewSurfaceView?
        if (glSurfaceView != null) {
            missingId = R.id.imageView
            val imageView = g_2.q(R.id.imageView, view) as ImageView?
            if (imageView != null) {
                missingId = R.id.loadingBar
                val loadingBar = g_2.q(R.id.loadingBar, view) as ProgressBar?
                if (loadingBar != null) {
                    missingId = R.id.mysteryView
                    val mysteryView = g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
                    if (mysteryView != null) {
                        binding = FragmentParallaxDetailAbBinding(
                            rootLayout, rootLayout, glSurfaceView, imageView, loadingBar, mysteryView, 0
                        )
                        return binding.root
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form, so the message identifies the
        // view exactly.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        n.H(binding.imageView)
        with(binding.glSurfaceView) {
            // Clearing the image here means a recreated view does not bind or resume the engine
            // until a new ParallaxWallpaper state stores an image again.
            parallaxImage = null
            engine.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (parallaxImage != null) {
            binding.glSurfaceView.engine.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        val image = parallaxImage
        if (image != null) {
            // The state observer only stores the image, so binding it to the surface view happens
            // here on each resume, before the engine resumes.
            binding.glSurfaceView.bindParallaxImage(image)
            binding.glSurfaceView.engine.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and states
        // that are not a ParallaxWallpaper are ignored.
        viewModel.state.observe(viewLifecycleOwner) {
            if (it is ParallaxWallpaper) {
                // These callbacks are replaced on every matching state, and the surface view
                // invokes them when a parallax load starts, ends or fails.
                binding.glSurfaceView.onParallaxLoadStart = {
                    n.H(binding.imageView)
                    n.H(binding.loadingBar)
                }
                binding.glSurfaceView.onParallaxLoadEnd = {
                    n.s(binding.imageView)
                    n.s(binding.loadingBar)
                }
                binding.glSurfaceView.onParallaxLoadError = {
                    n.s(binding.imageView)
                    n.s(binding.loadingBar)
                }
                // nightMode picks between two Glide transitions, and when it is true,
                // skipMemoryCache(true) bypasses Glide's memory cache for this load.
                val nightMode = com.android.billingclient.api.c_2.K(requireContext())
                val transition = if (nightMode) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
                com.bumptech.glide.Glide.with(binding.imageView).load(it.imageUrl)
                    .placeholder(R.color.place_holder_color).transition(transition)
                    .skipMemoryCache(nightMode).into(binding.imageView)
                parallaxImage = it.parallaxImage
                if (it.hasMysteryAndUnlock) {
                    n.H(binding.mysteryView)
                } else {
                    n.s(binding.mysteryView)
                }
            }
        }
        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver {
            binding.mysteryView.updateState(it)
        })
        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver {
            // shareContent runs only in the completion block, after the close animation has
            // finished and after n.r has been applied to mysteryView.
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })
        binding.mysteryView.onTryUnlockListener = {
            viewModel.showPurchase()
        }

        // binding.container is the same ConstraintLayout as binding.root, so taps on the root
        // layout that no child consumes reach this listener.
        binding.container.setOnClickListener(com.applovin.impl.a.a.c_2(this, 10))
    }
}
