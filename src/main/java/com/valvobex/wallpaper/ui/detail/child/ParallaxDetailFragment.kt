/*
 * Shows the detail page for a parallax wallpaper. The binding is built by hand, and the fragment
 * then observes the activity-scoped DetailViewModel. A ParallaxWallpaper state loads the still
 * image with Glide, sets the loading callbacks on the surface view and stores the parallax image.
 * The surface view receives the stored image only in onResume, its engine is paused and resumed
 * with the fragment, and it is released when the view is destroyed. Action and toast events drive
 * the mystery overlay, and unlock attempts on that overlay call back into the view model.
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
import app.binding.FragmentParallaxDetailAbBinding
import com.android.billingclient.api.c_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.ui.base.BaseFragment
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView
import app.activity.OneTimeObserver
import app.internal.n

class ParallaxDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentParallaxDetailAbBinding

    val viewModel: DetailViewModel by activityViewModels()

    private var parallaxImage: ParallaxImage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_parallax_detail, container, false)
        val layout = view as ConstraintLayout
        // Track the id being looked up so a missing child view can be reported by name
        var missingId = R.id.glSurfaceView
        // Each lookup runs only if the one before it found a view, so the first null stops the
        // chain. For example, a missing loadingBar leaves missingId at R.id.loadingBar, and the
        // exception then names that resource.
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
                        // The root ConstraintLayout is passed twice, once as root and once as
                        // container, so the click listener set on binding.container is attached to
                        // the root view.
                        binding = FragmentParallaxDetailAbBinding(
                            layout, layout, glSurfaceView, imageView, loadingBar, mysteryView, 1
                        )
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Releases the surface view's engine and drops its parallax image. The fragment's own
     * parallaxImage field is kept, so onResume can bind it again to a recreated view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        n.H(binding.imageView)
        val surfaceView = binding.glSurfaceView
        surfaceView.parallaxImage = null
        surfaceView.engine.release()
    }

    override fun onPause() {
        super.onPause()
        binding.glSurfaceView.engine.pause()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is bound or resumed until a ParallaxWallpaper state has set parallaxImage. An
        // image that arrives while the fragment is already resumed is bound only at the next
        // onResume.
        parallaxImage?.let {
            binding.glSurfaceView.bindParallaxImage(it)
            binding.glSurfaceView.engine.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { wallpaper ->
            (wallpaper as? ParallaxWallpaper)?.let {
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

                // One context check chooses both the Glide transition and whether the memory cache
                // is skipped.
                val contextFlag = c_2.K(requireContext())
                val transitionOptions = if (contextFlag) {
                    com.bumptech.glide.a.d()
                } else {
                    com.bumptech.glide.a.c()
                }
                val requestBuilder = com.bumptech.glide.Glide.with(binding.imageView)
                    .load(it.imageUrl)
                    .placeholder(R.color.place_holder_color)
                    .transition(transitionOptions)
                    .skipMemoryCache(contextFlag)

                requestBuilder.into(binding.imageView)

                parallaxImage = it.parallaxImage
                // hasMysteryAndUnlock decides which of the two calls is made on the mystery
                // overlay.
                if (it.hasMysteryAndUnlock) {
                    n.H(binding.mysteryView)
                } else {
                    n.s(binding.mysteryView)
                }
            }
        }
        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver<Int> {
            binding.mysteryView.updateState(it)
        })
        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver<Unit> {
            // shareContent runs only from the close-animation callback, after the overlay's
            // animation finishes.
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })
        binding.mysteryView.onTryUnlockListener = {
            viewModel.showPurchase()
        }

        binding.container.setOnClickListener(com.applovin.impl.a.a.c_2(this, 9))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
