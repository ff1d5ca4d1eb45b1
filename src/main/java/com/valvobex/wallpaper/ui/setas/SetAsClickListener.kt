/*
 * Runs the fragment's "set as" action for one action type and hands the work to the fragment's
 * WallpaperSetAsViewModel. Type 0 sends the live wallpaper types to setWallpaperTask and any other
 * wallpaper to the home screen. Type 1 sets the lock screen. Any other type goes through
 * setWallpaper. Context and view model are read from the fragment on each click, so the fragment
 * must be attached when onClick runs.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.d_2
import app.activity.OneShotEvent
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.UnityWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import kotlinx.coroutines.launch

/**
 * actionType is fixed at construction, so one listener instance always runs the same branch of
 * onClick.
 */
class SetAsClickListener(val fragment: WallpaperSetAsFragment, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 picks the target by wallpaper type, 1 targets the lock screen, and every other value
        // falls to setWallpaper.
        when (actionType) {
            0 -> {
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                d_2.C(Unit, viewModel.mutableSetResult)
                val wallpaper = viewModel.currentWallpaper
                val handler = viewModel.parallaxHelper
                // Special wallpaper types are applied by their own tasks; plain ones fall back to the set type.
                when (wallpaper) {
                    is ParallaxWallpaper -> viewModel.viewModelScope.launch(handler) {
                        // Each live type is launched separately so the smart-cast wallpaper
                        // reaches setWallpaperTask, with parallaxHelper in the coroutine context
                        // as the view model's own launches use.
                        viewModel.setWallpaperTask(wallpaper, viewModel, context)
                    }
                    is VideoWallpaper -> viewModel.viewModelScope.launch(handler) {
                        viewModel.setWallpaperTask(wallpaper, viewModel, context)
                    }
                    is GravityWallpaper -> viewModel.viewModelScope.launch(handler) {
                        viewModel.setWallpaperTask(wallpaper, viewModel, context)
                    }
                    is AnimWallpaper -> viewModel.viewModelScope.launch(handler) {
                        viewModel.setWallpaperTask(wallpaper, viewModel, context)
                    }
                    is UnityWallpaper -> viewModel.viewModelScope.launch(handler) {
                        viewModel.setWallpaperTask(wallpaper, viewModel, context)
                    }
                    else -> if (Build.VERSION.SDK_INT >= 24) {
                        viewModel.setHeightOsWallpaper(context, 1)
                    } else {
                        viewModel.setWallpaper(context)
                    }
                }
            }

            1 -> {
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                d_2.C(Unit, viewModel.mutableSetResult)
                if (Build.VERSION.SDK_INT >= 24) {
                    // Type 2 maps to WallpaperManager.FLAG_LOCK in setHeightOsWallpaperTask, so
                    // only the lock screen changes.
                    viewModel.setHeightOsWallpaper(context, 2)
                } else {
                    viewModel.setWallpaper(context)
                }
            }

            else -> {
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                // The setResult event is posted here before setWallpaper launches, and the
                // still-image task posts it again once it starts.
                viewModel.mutableSetResult.value = OneShotEvent(Unit)
                viewModel.setWallpaper(context)
            }
        }

    }
}
