package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAppListBinding

/** Row of the installed-apps list in the icon changer. */
class AppItemViewHolder(val binding: ItemAppListBinding) : RecyclerView.ViewHolder(binding.root)
