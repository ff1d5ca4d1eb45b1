/*
 * Shows a wallpaper detail screen by building its view binding by hand, then driving it from the
 * activity-scoped DetailViewModel once the view exists. Each state emission loads the wallpaper
 * image with Glide and passes the mystery view to one of two helpers, chosen by
 * hasMysteryAndUnlock. Action and toast events arrive through OneTimeObserver wrappers. A toast
 * event plays the mystery view's close animation and then shares content. The lateinit binding
 * means onCreateView must succeed before onViewCreated runs.
 */
package com.valvobex.wallpaper.ui.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.activity.OneTimeObserver
import app.binding.FragmentPhotoDetailTestBinding
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.base.BaseFragment3
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView.Companion.startCloseAnim

class PhotoDetailTestFragment : BaseFragment3() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPhotoDetailTestBinding

    /**
     * Scoped to the host activity, so fragments of the same activity share this instance and its
     * LiveData.
     */
    val viewModel: DetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_photo_detail_test, group, false)
        val layout = view as ConstraintLayout
        // Tracks which required view is missing for the error message
        var id = R.id.imageView
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        if (imageView != null) {
            // Switched before the second lookup so a missing mysteryView is reported under its own
            // resource name.
            id = R.id.mysteryView
            val mysteryView = view.findViewById<MysteryWallpaperView>(R.id.mysteryView)
            if (mysteryView != null) {
                binding = FragmentPhotoDetailTestBinding(layout, layout, imageView, mysteryView)
                return binding.root
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        with(viewModel) {
            state.observe(viewLifecycleOwner) {
                // A null state value throws NullPointerException here.
                val wallpaper = it!!
                val context: Context = requireContext()
                val lowEndDevice = com.android.billingclient.api.c_2.K(context)
                // When c_2.K returns true, the image appears with no transition and skips Glide's
                // memory cache; otherwise it crossfades.
                val transition = if (lowEndDevice) {
                    GenericTransitionOptions.withNoTransition<Drawable>()
                } else {
                    DrawableTransitionOptions.withCrossFade()
                }
                Glide.with(context)
                    .load(wallpaper.imageUrl)
                    .placeholder(R.color.place_holder_color)
                    .transition(transition)
                    .skipMemoryCache(lowEndDevice)
                    .into(binding.imageView)
                if (wallpaper.hasMysteryAndUnlock) {
                    app.internal.n.H(binding.mysteryView)
                } else {
                    app.internal.n.s(binding.mysteryView)
                }
            }
            action.observe(viewLifecycleOwner, OneTimeObserver {
                binding.mysteryView.updateState(it)
            })
            toast.observe(viewLifecycleOwner, OneTimeObserver {

                // The r helper and shareContent run only from the animation's completion callback,
                // so the share follows the close animation.
                binding.mysteryView.startCloseAnim {
                    app.internal.n.r(binding.mysteryView)
                    viewModel.shareContent()
                }
            })

        }

        binding.mysteryView.onTryUnlockListener = {
            viewModel.showPurchase()
        }

        // The listener receives this fragment and the value 2.
        binding.actionButton.setOnClickListener(DetailTestClickListener(this, 2))

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
