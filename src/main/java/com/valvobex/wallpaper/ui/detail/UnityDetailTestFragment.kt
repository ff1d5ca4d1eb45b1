/*
 * Inflates a detail layout, finds three required child views and wraps them in a binding, then
 * drives those views from a DetailViewModel shared with the host activity. State updates load the
 * wallpaper image with Glide and switch the mystery view depending on whether the wallpaper has a
 * mystery-and-unlock flag. Action and toast events reach the mystery view, and the toast path ends
 * by asking the view model to share content. Because binding is assigned only in onCreateView,
 * onViewCreated relies on running after it.
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import app.binding.ActionTextStateBinding
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.DisplayUtils
import com.valvobex.wallpaper.data.model.UnityWallpaper
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import app.activity.OneTimeObserver
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim

class UnityDetailTestFragment : BaseFragment3() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    val viewModel by activityViewModels<DetailViewModel>()
    /**
     * Accessing this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActionTextStateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_unity_detail_test, container, false)
        // Throws ClassCastException if the layout root is not a FrameLayout.
        val layout = view as FrameLayout
        // id of the first required child that could not be found
        var missingId = R.id.imageView
        // Each lookup advances missingId before the next one, so the exception names the first
        // absent view; for example, if imageView is found but loadingBar is not, the message names
        // loadingBar.
        val imageView = com.bumptech.glide.g_2.q(R.id.imageView, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.loadingBar
            val loadingBar = com.bumptech.glide.g_2.q(R.id.loadingBar, view) as ProgressBar?
            if (loadingBar != null) {
                missingId = R.id.mysteryView
                val mysteryView = com.bumptech.glide.g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
                if (mysteryView != null) {
                    // The inflated FrameLayout fills both of the first two arguments.
                    binding = ActionTextStateBinding(layout, layout, imageView, loadingBar, mysteryView, 1)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            app.internal.n.H(binding.loadingBar as ProgressBar)
            // Any other state type stops here, after the loading bar call, so no image is loaded.
            val unityWp = state as? UnityWallpaper ?: return@observe
            val ctx = requireContext()
            val isAnyDark = com.android.billingclient.api.c_2.K(ctx)
            // Prefers the GIF URL, but a null or blank one, such as " ", falls back to imageUrl.
            val imgUrl = unityWp.imageUrlGif.takeIf { !it.isNullOrBlank() } ?: unityWp.imageUrl
            // The same isAnyDark flag also decides below whether Glide skips its memory cache.
            val transition = if (isAnyDark) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
            // URLs containing "webp" get only 12dp rounded corners; all others are center-cropped
            // first, then rounded, and use a listener built with code 1 instead of 0.
            if (imgUrl?.contains("webp") == true) {
                Glide.with(requireActivity()).load(imgUrl)
                    .placeholder(R.drawable.wallpaper_placeholder_corners_12dp)
                    .transition(transition)
                    .transform(RoundedCorners(DisplayUtils.dpToPx(12).toInt()))
                    .skipMemoryCache(isAnyDark)
                    .listener(ImageLoadListener(this, 0))
                    .into(binding.imageView as ImageView)
            } else {
                Glide.with(requireActivity()).load(imgUrl)
                    .placeholder(R.drawable.wallpaper_placeholder_corners_12dp)
                    .transition(transition)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DisplayUtils.dpToPx(12).toInt())
                    )
                    .skipMemoryCache(isAnyDark)
                    .listener(ImageLoadListener(this, 1))
                    .into(binding.imageView as ImageView)
            }

            if (unityWp.hasMysteryAndUnlock) {
                app.internal.n.H(binding.mysteryView as MysteryWallpaperView)
            } else {
                app.internal.n.s(binding.mysteryView as MysteryWallpaperView)
            }
        }

        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver {
            (binding.mysteryView as MysteryWallpaperView).updateState(it)
        })

        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver {
            (binding.mysteryView as MysteryWallpaperView).startCloseAnim {
                app.internal.n.r(binding.mysteryView as MysteryWallpaperView)
                viewModel.shareContent()
            }
        })

        (binding.mysteryView as MysteryWallpaperView).onTryUnlockListener = {
            viewModel.showPurchase()
        }

        (binding.rootLayout as FrameLayout).setOnClickListener(DetailTestClickListener(this, 3))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
