/*
 * Persists one icon's unlock through ChangeIconViewModel.unlockIcon using its img, and yields null
 * when img is null.
 */
package com.valvobex.wallpaper.icon.adapter

import com.valvobex.wallpaper.icon.model.IconData
import com.valvobex.wallpaper.icon.viewmodel.ChangeIconViewModel

internal suspend fun ChangeIconAdapter.unlockAllByCoins1(iconData: IconData) =
    iconData.img?.let { ChangeIconViewModel.unlockIcon(it) }
