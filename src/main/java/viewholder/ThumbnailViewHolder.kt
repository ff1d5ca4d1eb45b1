/*
 * Holds the data-bound item_change_icon row; create inflates it with the parent's context and
 * layout params without attaching it.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThumbnailItemBindingBase
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

/** Icon-changer row for remove-ads subscribers (item_change_icon). */
class ThumbnailViewHolder(val binding: ThumbnailItemBindingBase) : RecyclerView.ViewHolder(binding.getRoot()) {
    companion object {
        fun create(parent: ViewGroup): ThumbnailViewHolder {
            // Passing false leaves attaching to RecyclerView, which adds each item view itself.
            val binding = DataBindingUtil.inflate<ThumbnailItemBindingBase>(
                LayoutInflater.from(parent.context), R.layout.item_change_icon, parent, false
            )
            return ThumbnailViewHolder(binding)
        }
    }
}
