/*
 * Shows the installed-app list inside the picker sheet that AppListViewModel builds.
 * AppListCollector fills appInfos and refreshes the adapter, each row binds a cached or freshly
 * loaded icon plus the app name, and a tap closes the sheet and emits the chosen app with this
 * adapter's source on selectedAppFlow.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.icon.adapter.CropRatioClickListener
import com.valvobex.wallpaper.icon.manager.AppIconCache
import com.valvobex.wallpaper.icon.model.AppInfo

import databinding.ItemAppListBinding

import holder.AppItemViewHolder

import kotlinx.coroutines.launch

class AppListAdapter(
    val viewModel: AppListViewModel,
    val source: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list that AppListCollector replaces as a whole; adapter positions index straight
     * into it.
     */
    val appInfos = ArrayList<AppInfo>()

    fun onItemClick(position: Int) {
        val appInfo = appInfos[position]
        // Dismissal runs the sheet's dismiss listener, which clears viewModel.appListAdapter and
        // cancels the list collection; the selection still goes out afterwards as (appInfo,
        // source).
        viewModel.appListDialog?.dismiss()
        com.bumptech.glide.g_2.C(viewModel).launch {
            viewModel.selectedAppFlow.emit(appInfo to source)
        }
    }

    override fun getItemCount(): Int {
        return appInfos.size
    }

    /**
     * There is a single row type, keyed by its layout id.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_app_list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as AppItemViewHolder
        val appInfo = appInfos[position]
        val binding = h.binding
        try {
            val packageName = appInfo.activityInfo.packageName
            // Icons are cached by package name. On a miss the icon is loaded through the
            // PackageManager, converted and stored, so later binds of the same package skip the
            // load.
            var bitmap = NetworkUtils.getIconCache().getBitmap(packageName)
            if (bitmap == null) {
                val drawable = appInfo.activityInfo.loadIcon(binding.ivIcon.context.applicationContext.packageManager)
                bitmap = AppIconCache.drawableToBitmap(drawable)
                bitmap?.let { NetworkUtils.getIconCache().cache.put(packageName, it) }
            }
            bitmap?.let { binding.ivIcon.setImageBitmap(it) }

        } catch (e: Exception) {
        }
        // This runs even when icon loading threw, so the name is always set.
        binding.tvAppName.text = appInfo.appName
        h.itemView.setOnClickListener(CropRatioClickListener(position, 0, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemAppListBinding.inflate(layoutInflater, parent, false)
        return AppItemViewHolder(binding)
    }
}
