/*
 * Shows one wallpaper image under a mystery overlay, driven by a DetailViewModel shared with the
 * host activity. onCreateView inflates the layout and builds the binding, throwing if a required
 * child view is absent. onViewCreated then observes the view model's state, action and toast
 * streams, and it sets the overlay's unlock listener. The binding field is set in onCreateView and
 * read by every observer and listener, so they must not run before it. The overlay's unlock
 * attempts call back into showPurchase, and a toast event closes the overlay and then shares
 * content.
 */
package com.valvobex.wallpaper.ui.detail.child

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.applovin.impl.a.a.c_2
import com.bumptech.glide.Glide
import com.bumptech.glide.a
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim
import app.binding.FragmentPhotoDetailTestBinding
import app.activity.OneTimeObserver
import app.internal.n

class PhotoDetailFragment : BaseFragment3() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPhotoDetailTestBinding
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    val viewModel: DetailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_photo_detail, container, false)
        val layout = view as ConstraintLayout
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.imageView
        val imageView = g_2.q(R.id.imageView, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.mysteryView
            val mysteryView = g_2.q(R.id.mysteryView, view) as MysteryWallpaperView?
            if (mysteryView != null) {
                binding = FragmentPhotoDetailTestBinding(layout, layout, imageView, mysteryView, 0)
                return binding.root
            }
        }
        // missingId names whichever lookup failed; if imageView is found but mysteryView is not,
        // the name of R.id.mysteryView is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            val context = requireContext()
            val isDark = com.android.billingclient.api.c_2.K(context)
            // The boolean from K selects the transition and, when true, also skips Glide's memory
            // cache.
            Glide.with(context)
                .load(it.imageUrl)
                .placeholder(R.color.place_holder_color)
                .transition(if (isDark) a.d() else a.c())
                .skipMemoryCache(isDark)
                .into(binding.imageView)
            // Each state emission applies one of two calls to the overlay, chosen by
            // hasMysteryAndUnlock.
            if (it.hasMysteryAndUnlock) {
                n.H(binding.mysteryView)
            } else {
                n.s(binding.mysteryView)
            }
        }
        viewModel.action.observe(viewLifecycleOwner, OneTimeObserver {
            binding.mysteryView.updateState(it)
        })
        viewModel.toast.observe(viewLifecycleOwner, OneTimeObserver {
            // shareContent runs only inside the close-animation callback, after the overlay has
            // been passed to n.r.
            binding.mysteryView.startCloseAnim {
                n.r(binding.mysteryView)
                viewModel.shareContent()
            }
        })
        binding.mysteryView.onTryUnlockListener = {
            viewModel.showPurchase()
        }
        binding.closeButton.setOnClickListener(c_2(this, 11))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
