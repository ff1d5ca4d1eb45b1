/*
 * Suspends for 200 ms, then hands HideCoinsDialogAction to runIfNotFinishing to clear the
 * coins-dialog flag.
 */
package com.valvobex.wallpaper.ui.detail

import kotlinx.coroutines.delay

internal suspend fun WallpaperDetailActivity.delayDismissCoinLayout() {
    delay(200)
    runIfNotFinishing(HideCoinsDialogAction(this))
}
