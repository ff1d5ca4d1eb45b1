/*
 * Adapts a list of feed items into RecyclerView cells of three kinds: wallpaper thumbnails,
 * NativeItem ads and MaxNativeItem ads. getItemViewType turns each item class into a view-type
 * code, and onCreateViewHolder builds the holder for that code. onBindViewHolder checks both the
 * item class and the holder class, so a mismatched pair binds nothing. A wallpaper cell gets a
 * type badge, a coin price that depends on the layout mode, and a Glide thumbnail sized to its
 * grid cell; a click goes through an ItemClickForwarder built from this adapter.
 */
package com.valvobex.wallpaper.ui.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.CardRegistry
import com.valvobex.wallpaper.ui.feed.AdViewHolder
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder
import com.valvobex.wallpaper.ui.feed.WallpaperFeedUtils
import app.internal.n

class MyWallpaperListAdapter(
    mode: Int,
    adLoader: CardRegistry
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback2.INSTANCE) {

    /**
     * Not called directly in this class; wallpaper clicks reach it only through the
     * ItemClickForwarder created in onBindViewHolder.
     */
    var itemClickListener: ((Wallpaper) -> Unit)? = null

    /**
     * Only the value 1 lets a coin-locked wallpaper show its price.
     */
    private val layoutMode = mode
    /**
     * Receives the inner card view of each holder created for view type 2.
     */
    private val adLoader = adLoader

    override fun submitList(list: List<FeedItem>?) {
        super.submitList(list)
        // On top of the diff result, this redraws every visible cell on each submission, including
        // cells the diff treats as unchanged.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The codes 2 and 8 must match the branches in onCreateViewHolder; every other item,
        // Wallpaper included, gets 1 and a MyWallpaperViewHolder.
        return when (getItem(position)) {
            is NativeItem -> 2
            is MaxNativeItem -> 8
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Wallpaper -> {
                // A Wallpaper bound to an ad holder is skipped rather than cast.
                if (holder is MyWallpaperViewHolder) {
                    val onItemClick: (Wallpaper) -> Unit = ItemClickForwarder(this@MyWallpaperListAdapter)
                    val binding = holder.binding
                    // Badge icon depends on the wallpaper type; other types hide it
                    val typeIcon = binding.ivType
                    // Types 1, 2, 3 and 16 each get their own drawable followed by n.H; any other
                    // value, such as 4, reaches the n.r branch.
                    when (item.type) {
                        1 -> {
                            typeIcon.setImageDrawable(com.bumptech.glide.f_2.t(typeIcon.context))
                            n.H(typeIcon)
                        }

                        2 -> {
                            typeIcon.setImageDrawable(com.bumptech.glide.f_2.q(typeIcon.context))
                            n.H(typeIcon)
                        }

                        3 -> {
                            typeIcon.setImageDrawable(com.bumptech.glide.f_2.o(typeIcon.context))
                            n.H(typeIcon)
                        }

                        16 -> {
                            typeIcon.setImageDrawable(com.bumptech.glide.f_2.r(typeIcon.context))
                            n.H(typeIcon)
                        }

                        else -> n.r(typeIcon)
                    }
                    // Coin price is only shown in mode 1
                    val valueLayout = binding.valueLayout
                    // unlockByCoin alone is not enough: in mode 1 a coin-locked wallpaper with
                    // lock.coinCount 30 gets the text "30", and in any other mode it takes the n.s
                    // branch.
                    if (layoutMode == 1 && item.unlockByCoin) {
                        binding.tvValue.text = item.lock.coinCount.toString()
                        n.H(valueLayout)
                    } else {
                        n.s(valueLayout)
                    }
                    // Applies the binding changes now rather than on the next frame, so the cell
                    // is current before Glide starts loading.
                    binding.executePendingBindings()
                    val context = binding.root.context
                    // The effectGrid size is passed to override, so Glide decodes the image at
                    // cell size.
                    val (width, height) = WallpaperFeedUtils.getGridItemSize(context, item.sectionItem.effectGrid) as Pair<Int, Int>
                    val lightweight = com.android.billingclient.api.c_2.K(context)
                    // When c_2.K returns true, the a.d transition is used and the memory cache is
                    // skipped; otherwise a.c is used with memory caching.
                    val transition = if (lightweight) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
                    val preview = binding.ivPreview
                    com.bumptech.glide.Glide.with(preview.context).load(item.thumbUrl).transition(transition)
                        .placeholder(R.color.bg_feed_item_place_holder).skipMemoryCache(lightweight).override(width, height).into(preview)
                    // The listener is set again on every bind, so a recycled view reports the
                    // wallpaper it now shows.
                    preview.setOnClickListener { onItemClick(item) }
                }
            }

            is NativeItem -> {
                if (holder is NativeAdViewHolder) {
                    holder.bindNativeAd(item.nativeAd)
                }
            }

            is MaxNativeItem -> {
                if (holder is AdViewHolder) {
                    holder.bindAd(item.nativeAd)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                // The card is registered with adLoader once per created holder, not on each bind.
                retrofit2.a.u(parent).apply {
                    val adView = this.binding.innerCard
                    adLoader.addCard(adView)
                }
            }

            8 -> {
                retrofit2.a.v(parent)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent must be false because RecyclerView attaches the item view itself.
                MyWallpaperViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_my_wallpaper, parent, false))
            }
        }
    }
}
