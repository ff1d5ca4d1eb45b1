/*
 * Turns a click in the DIY apply dialog into a wallpaper apply, chosen by the action code fixed
 * when the listener is built. Code 0 targets the home screen and branches on the concrete type of
 * the view model's wallpaper. Parallax images are applied at once inside onClick, and success or
 * error events are set right there. Video and gravity types are set in coroutines on the view
 * model's scope, and other types go through setHeightOsWallpaper with FLAG_SYSTEM. Code 1 targets
 * the lock screen, and any other code sets applyResult and calls setWallpaper.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.app.WallpaperManager
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.d_2
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.ui.setas.SetAsResult
import app.activity.OneShotEvent
import kotlinx.coroutines.launch

class DiyApplyClickListener(
    private val fragment: DiyApplyDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Home screen: non-DIY types are applied with FLAG_SYSTEM
            0 -> {
                val viewModel: DiyApplyViewModel = fragment.viewModel
                val ctx = fragment.requireContext()
                d_2.C(Unit, viewModel._applyResult)
                // The when subject is smart-cast in each branch, so subtype members are usable. A
                // null wallpaper reaches else, where setHeightOsWallpaper returns early on null.
                when (val wallpaper = viewModel.wallpaper) {
                    is DiyParallaxWallpaper -> {
                        try {
                            // Conversion and apply run before onClick returns. Any exception
                            // becomes a SetAsResult(false, true) error event instead of escaping
                            // the click handler.
                            val image = wallpaper.toParallaxImage()
                            b0_2.o(ctx, image)
                            viewModel._setAsSuccess.value = OneShotEvent(Unit)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            viewModel._setAsError.value = OneShotEvent(SetAsResult(false, true))
                        }
                    }
                    is DiyVideoWallpaper -> {
                        // Launched in viewModelScope, so the work is cancelled when the view model
                        // is cleared rather than when the dialog goes away.
                        viewModel.viewModelScope.launch {
                            setVideoWallpaper(ctx, wallpaper, viewModel)
                        }
                    }
                    is DiyGravityWallpaper -> {
                        viewModel.viewModelScope.launch {
                            setGravityWallpaper(wallpaper, viewModel)
                        }
                    }
                    else -> {
                        // FLAG_SYSTEM and FLAG_LOCK need API 24 (N). Below that, setWallpaper
                        // applies without a target flag, so home and lock cannot be told apart.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewModel.setHeightOsWallpaper(ctx, WallpaperManager.FLAG_SYSTEM)
                        } else {
                            viewModel.setWallpaper(ctx)
                        }
                    }
                }
            }
            // Lock screen
            1 -> {
                val viewModel: DiyApplyViewModel = fragment.viewModel
                val ctx = fragment.requireContext()
                d_2.C(Unit, viewModel._applyResult)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewModel.setHeightOsWallpaper(ctx, WallpaperManager.FLAG_LOCK)
                } else {
                    viewModel.setWallpaper(ctx)
                }
            }
            else -> {
                // Unlike codes 0 and 1, this branch sets _applyResult directly and uses
                // setWallpaper on every API level.
                val viewModel: DiyApplyViewModel = fragment.viewModel
                val ctx = fragment.requireContext()
                viewModel._applyResult.value = OneShotEvent(Unit)
                viewModel.setWallpaper(ctx)
            }
        }
    }
}
