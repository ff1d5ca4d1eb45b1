package com.valvobex.wallpaper.ui.diy.photo

import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles
import kotlin.collections.p_2

/**
 * Clears the crop directory and DIY temp files.
 */
fun clearDiyFiles() {
    // A failure here is only logged, so temp files are still deleted.
    try {
        p_2.B0(DiyCacheFiles.getCropDir())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    DiyCacheFiles.deleteTempFiles()
}
