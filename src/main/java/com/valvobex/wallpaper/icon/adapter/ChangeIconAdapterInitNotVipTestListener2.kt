/*
 * Handles clicks on a not-VIP icon row's install control. An icon already in the adapter's
 * installedIcons is not installed again. In that case the click only shows a custom-layout toast
 * with the need_edit_icon text. Otherwise it passes the control's selected state and context, the
 * icon and the bound position to ChangeIconAdapter.onInstallClick.
 */
package com.valvobex.wallpaper.icon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.icon.model.IconData
import app.binding.AppIconUnlockBaseBinding

internal class ChangeIconAdapterInitNotVipTestListener2(
    private val
    adapter: ChangeIconAdapter,
    private val
    iconData: IconData,
    private val
    binding: AppIconUnlockBaseBinding,
    private val
    position: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (adapter.installedIcons.contains(iconData)) {
            val context = binding.tvInstallAll.context
            val text =
                binding.tvInstallAll.context.getString(R.string.need_edit_icon)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.custom_toast, null)
            view.findViewById<TextView>(R.id.custom_toast_text).text = text
            val toast = Toast(context)
            toast.view = view
            toast.show()
        } else {
            // The position is the one captured when the listener was built, not one re-read from a
            // holder.
            ChangeIconAdapter.onInstallClick(adapter, binding.tvInstallAll.isSelected, binding.tvInstallAll.context, iconData, position)
        }
    }

}
