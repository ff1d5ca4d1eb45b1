/*
 * Binds one Wallpaper to a feed grid cell. It sets the data-binding variable, shows a type tag and
 * a coin price when they apply, then loads the thumbnail with Glide at a size chosen by the
 * section's grid mode. Instances come only from from(parent), which inflates the item layout. The
 * tag images come from the shared cached getters in FeedViewHolder.kt.
 */
package com.valvobex.wallpaper.ui.feed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.gone
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperItemBinding

class WallpaperViewHolder private constructor(private val binding: WallpaperItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        wallpaper: Wallpaper,
        onItemClick: (Wallpaper) -> Unit
    ) {
        binding.wallpaper = wallpaper
        // Types 1, 2 and 3 show the video, parallax and gravity tags. Any other type removes the
        // tag with gone(), so a recycled view never keeps the previous item's tag.
        when (wallpaper.type) {
            2 -> {
                binding.tagIV.run {
                    setImageDrawable(getParallaxTagDrawable(context))
                    show()
                }
            }
            3 -> {
                binding.tagIV.run {
                    setImageDrawable(getGravityTagDrawable(context))
                    show()
                }
            }
            1 -> {
                binding.tagIV.run {
                    setImageDrawable(getVideoTagDrawable(context))
                    show()
                }
            }
            else -> {
                binding.tagIV.gone()
            }
        }
        // Both branches set the price row's visibility, so a recycled holder never shows a stale
        // coin count.
        if (wallpaper.lockedByCoin) {
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        // Applies pending binding updates now, so the views show this wallpaper before the image
        // request starts.
        binding.executePendingBindings()
        val v = binding.root
        val context = v.context
        val sizeMode = wallpaper.sectionItem.effectGrid
        // The pixel size from getWallpaperImageSize is passed to override, so Glide decodes the
        // image at cell size.
        val (w, h) = getWallpaperImageSize(context, sizeMode)
        val lowRamDevice = context.isLowRamDevice()
        // On low-RAM devices the cross-fade is dropped, and the memory cache is skipped below.
        val options: TransitionOptions<*, Drawable> = if (lowRamDevice) {
            GenericTransitionOptions.withNoTransition()
        } else {
            DrawableTransitionOptions.withCrossFade()
        }
        Glide.with(binding.imageView.context)
                .load(wallpaper.thumbUrl)
                .transition(options)
                .placeholder(R.color.bg_feed_item_place_holder)
                .skipMemoryCache(lowRamDevice)
                .override(w, h)
                .into(binding.imageView)
        // The listener is replaced on every bind, so a click always reports the wallpaper
        // currently bound.
        binding.imageView.setOnClickListener { onItemClick(wallpaper) }
    }

    companion object {
        fun from(parent: ViewGroup): WallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = WallpaperItemBinding.inflate(layoutInflater, parent, false)
            return WallpaperViewHolder(binding)
        }
    }
}
