package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.snackbar.DispatchingClickListener
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.ad.CardRegistry
import com.valvobex.wallpaper.ui.feed.AdViewHolder
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder
import com.valvobex.wallpaper.ui.my.MyWallpaperViewHolder
import app.internal.n

/**
 * The user's DIY wallpapers, mixed with native ad cells: view type 1 for DIY wallpapers, 2 for
 * NativeItem and 8 for MaxNativeItem, as in MyWallpaperListAdapter.
 */
class MyDiyListAdapter(private val adLoader: CardRegistry) :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(DiffCallback) {

    /** Told the tapped DIY wallpaper and its position. */
    var onItemClick: ((DiyWallpaper?, Int) -> Unit)? = null

    /** Shows the given list; every row is rebound. */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FeedItem>?) {
        submitList(items?.toList())
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is NativeItem -> 2
        is MaxNativeItem -> 8
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // The ad container is registered with adLoader once per created holder.
        2 -> retrofit2.a.u(parent).apply { adLoader.addCard(this.binding.rootCard) }
        8 -> retrofit2.a.v(parent)
        else -> MyWallpaperViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_my_wallpaper, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is DiyWallpaper -> if (holder is MyWallpaperViewHolder) {
                val binding = holder.binding
                n.r(binding.tagIV)
                n.s(binding.valueLayout)
                val preview = binding.ratioImageView
                Glide.with(preview.context).load(item.imgUrl)
                    .placeholder(R.color.bg_feed_item_place_holder).into(preview)
                // The shared click listener's kind 6 reads the position at click time and calls onItemClick.
                preview.setOnClickListener(DispatchingClickListener(6, holder, this))
            }
            is NativeItem -> if (holder is NativeAdViewHolder) holder.bindNativeAd(item.nativeAd)
            is MaxNativeItem -> if (holder is AdViewHolder) holder.bindAd(item.nativeAd)
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<FeedItem>() {
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem == newItem
    }
}
