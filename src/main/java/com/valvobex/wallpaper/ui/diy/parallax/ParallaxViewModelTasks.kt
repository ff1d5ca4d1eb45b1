package com.valvobex.wallpaper.ui.diy.parallax

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.ui.diy.decodeBitmapForUri
import com.valvobex.wallpaper.ui.diy.fileToUriString
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.video.BitmapSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The picked background, fitted centred onto the parallax canvas over black; null if it cannot be decoded. */
suspend fun ParallaxViewModel.getDiyBackgroundResultBitmap(uri: Uri): Bitmap? {
    val source = decodeBitmapForUri(uri) ?: return null
    return withContext(Dispatchers.IO) {
        ParallaxBitmapUtils.fitBitmapToSize(ParallaxBitmapUtils.canvasSize, source, Color.BLACK)
    }
}

/** Saves the background to a temp file and makes it the wallpaper's first layer. */
suspend fun ParallaxViewModel.addBackgroundMakeLayer(bitmap: Bitmap, power: ParallaxPower) {
    val file = DiyFileHelper.createTempFile("img_")
    withContext(Dispatchers.IO) {
        BitmapSaver.saveToFile(bitmap, file, 90)
    }
    val layer = ParallaxLayer()
    layer.url = file.fileToUriString()
    layer.power = power
    wallpaper.layers = listOf(layer) + wallpaper.layers
    canAddLayerState.value = canAddLayer()
}
