package com.valvobex.wallpaper.ui.diy.photo

import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles

/**
 * Clears the crop directory and DIY temp files.
 */
fun clearDiyFiles() {
    // A failure here is only logged, so temp files are still deleted.
    try {
        DiyCacheFiles.getCropDir().deleteRecursively()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    DiyCacheFiles.deleteTempFiles()
}
