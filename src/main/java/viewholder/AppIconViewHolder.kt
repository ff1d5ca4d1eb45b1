package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.AppIconUnlockBaseBinding

/** Icon-changer row for everyone else (item_change_icon_not_vip_test, with the unlock button). */
class AppIconViewHolder(val binding: AppIconUnlockBaseBinding) : RecyclerView.ViewHolder(binding.getRoot())
