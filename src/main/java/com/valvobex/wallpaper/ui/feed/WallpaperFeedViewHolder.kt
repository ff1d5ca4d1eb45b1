/*
 * Binds one wallpaper grid cell. It shows a tag icon chosen by the wallpaper type and a coin-price
 * badge for coin-locked items. It then loads the thumbnail with Glide at the cell size given by
 * `WallpaperFeedUtils`.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import app.binding.RatioTagBindingBase as RatioTagBinding

class WallpaperFeedViewHolder(private val binding: RatioTagBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(wallpaper: Wallpaper, coinMode: Boolean, onItemClick: (Wallpaper) -> Unit) {
        val tagView = binding.tagIcon
        // Only types 1, 2, 3 and 16 get a tag drawable; any other type takes the `else` branch.
        when (wallpaper.type) {
            1 -> {
                tagView.setImageDrawable(com.bumptech.glide.f_2.t(tagView.context))
                app.internal.n.H(tagView)
            }
            2 -> {
                tagView.setImageDrawable(com.bumptech.glide.f_2.q(tagView.context))
                app.internal.n.H(tagView)
            }
            3 -> {
                tagView.setImageDrawable(com.bumptech.glide.f_2.o(tagView.context))
                app.internal.n.H(tagView)
            }
            16 -> {
                tagView.setImageDrawable(com.bumptech.glide.f_2.r(tagView.context))
                app.internal.n.H(tagView)
            }
            else -> {
                app.internal.n.r(tagView)
            }
        }

        val coinTag = binding.valueLayout
        // The coin badge needs both coin mode and a coin lock; its text is the lock's coin count.
        if (coinMode && wallpaper.lockedByCoin) {
            binding.valueText.text = wallpaper.lock.coinCount.toString()
            app.internal.n.H(coinTag)
        } else {
            app.internal.n.s(coinTag)
        }

        binding.c()
        val context = binding.root.context
        // The computed cell size is passed to `override`, so thumbnails are decoded at grid size
        // rather than at full resolution.
        val (width, height) = WallpaperFeedUtils.getGridItemSize(context, wallpaper.sectionItem.effectGrid) as Pair<Int, Int>
        val nightMode = com.android.billingclient.api.c_2.K(context)
        // Night mode picks a different transition and also bypasses Glide's memory cache for this
        // load.
        val transition = if (nightMode) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
        val imageView = binding.ratioImageView
        Glide.with(imageView.context).load(wallpaper.thumbUrl)
            .transition(transition)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(nightMode)
            .override(width, height)
            .into(imageView)
        // The listener is replaced on every bind, so a recycled holder always reports the
        // wallpaper it is currently bound to.
        imageView.setOnClickListener { onItemClick(wallpaper) }
    }

    companion object {
        /**
         * View type value used for wallpaper cells.
         */
        const val ITEM_TYPE = 0
    }
}
