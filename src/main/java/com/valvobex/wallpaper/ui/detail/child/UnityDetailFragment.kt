/*
 * Shows one wallpaper from an activity-shared DetailViewModel. onCreateView inflates the layout
 * and builds the binding, then onViewCreated connects LiveData observers to it. A UnityWallpaper
 * state is loaded with Glide, preferring the GIF URL, and hasMysteryAndUnlock decides how the
 * mystery overlay is handled. Action events update the overlay; toast events play its close
 * animation and then share the content. Every observer reads the lateinit binding, so onCreateView
 * must succeed before any of them run.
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
import app.binding.ActionTextStateBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.UnityWallpaper
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import app.internal.n

class UnityDetailFragment : BaseFragment3() {

    /**
     * Scoped to the activity, so the hosting activity and sibling fragments see the same state and
     * events.
     */
    val viewModel by activityViewModels<DetailViewModel>()
    lateinit var binding: ActionTextStateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_unity_detail, container, false)
        // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        // Tracks the id of the child view being looked up, for the error message
        var id = R.id.imageView
        val imageView = g_2.q(R.id.imageView, view) as ImageView?
        if (imageView != null) {
            id = R.id.loadingBar
            val loadingBar = g_2.q(R.id.loadingBar, view) as ProgressBar?
            if (loadingBar != null) {
                id = R.id.mysteryView
                val mysteryView = g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
                if (mysteryView != null) {
                    // The root layout is passed as two of the arguments, so the click listener set
                    // on binding.container at the end of onViewCreated reaches the whole fragment.
                    binding = ActionTextStateBinding(layout, layout, imageView, loadingBar, mysteryView, 0)
                    return binding.root
                }
            }
        }
        // id still names the lookup that failed; for example, if only mysteryView is absent, the
        // message reports R.id.mysteryView.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and never reach
        // a stale binding.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            n.H(binding.loadingBar)
            // States of any other type only trigger the loadingBar call above.
            if (state is UnityWallpaper) {
                val context = requireContext()
                val isDarkMode = com.android.billingclient.api.c_2.K(context)
                val transitionOptions = if (isDarkMode) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
                val gifUrl = state.imageUrlGif
                // Prefer the animated image, fall back to the static one
                val loadUrl = if (gifUrl.isNullOrBlank()) state.imageUrl else state.imageUrlGif
                // A null loadUrl makes the safe call yield null, which is not true, so it takes
                // the second branch.
                if (loadUrl?.contains("webp") == true) {
                    // Only this branch applies CenterCrop, and it passes 0 to the listener where
                    // the other branch passes 1.
                    Glide.with(requireActivity())
                        .load(loadUrl)
                        .placeholder(R.color.place_holder_color)
                        .transition(transitionOptions)
                        .transform(CenterCrop())
                        .skipMemoryCache(isDarkMode)
                        .listener(UnityDetailImageListener(this, 0))
                        .into(binding.imageView)
                } else {
                    Glide.with(requireActivity())
                        .load(loadUrl)
                        .placeholder(R.color.place_holder_color)
                        .transition(transitionOptions)
                        .skipMemoryCache(isDarkMode)
                        .listener(UnityDetailImageListener(this, 1))
                        .into(binding.imageView)
                }
                if (state.hasMysteryAndUnlock) {
                    n.H(binding.mysteryView)
                } else n.s(binding.mysteryView)
            }
        }

        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver { loadingState ->
            binding.mysteryView.updateState(loadingState)
        })
        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver {
            // The toast payload is ignored; the event only starts the close animation, and the
            // block given to it runs the overlay call and then sharing.
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })

        // Tapping unlock on the overlay hands off to the view model's purchase flow.
        binding.mysteryView.onTryUnlockListener = { viewModel.showPurchase() }
        binding.container.setOnClickListener(com.applovin.impl.a.a.c_2(this, 12))
    }
}
