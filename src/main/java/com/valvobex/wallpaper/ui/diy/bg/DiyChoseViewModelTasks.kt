/*
 * Extension functions on the background picker's view model that build the choice list, fetch a
 * chosen remote image into a cache file, and check a local image. fetchBgList puts ChoseLocalPhoto
 * first, then the config entries, and sets mutableSelection around the load. saveChoseBgImage
 * reuses a cached file with the same name or downloads one with downloadBackground, then passes a
 * file Uri or null to the callback. verifyImageFile checks that the file exists, its extension and
 * a 10 MB size cap, and posts a message for the last two failures.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.imageExtensions
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper as DiyCacheFiles
import app.activity.OneShotEvent
import app.internal.n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The background picker's view model, under the name its screen and tasks use. */
typealias DiyChoseViewModel = DiyChoseBgViewModel

/**
 * Glide's blocking get runs on the IO dispatcher and returns Glide's cached file, which is then
 * copied to downloadFile. copyTo without overwrite throws if the target exists, and the catch
 * turns that into false, so callers check existence first.
 */
internal suspend fun DiyChoseViewModel.downloadBackground(context: Context, imgUri: String, downloadFile: File): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            val f = Glide.with(context).asFile().skipMemoryCache(true)
                .load(imgUri)
                .submit().get()
            f.copyTo(downloadFile)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

internal fun DiyChoseViewModel.fetchBgList(diyType: Int) {
    viewModelScope.launch {
        // mutableSelection stays true while the config request runs and is set to false just
        // before the items are published.
        mutableSelection.value = true
        val contents = mutableListOf<ImageItem>().apply {
            // The local-photo entry always comes first, so the list is never empty, even when the
            // config is null.
            add(ChoseLocalPhoto)
        }
        val config = wallpapersRepository.getConfigBgList(diyType)
        contents.addAll(config?.contents.orEmpty())
        mutableSelection.value = false
        mutableItems.value = contents
    }
}

internal fun DiyChoseViewModel.saveChoseBgImage(item: ImageItem, block: (Uri?) -> Unit, context: Context) {
    viewModelScope.launch {
        val imgUrl = item.imgUrl
        // An item with an empty URL has nothing to download, so the callback gets null at once.
        if (imgUrl.isEmpty()) {
            block(null)
            return@launch
        }
        try {
            val imgName = n.l(imgUrl, n.w(imgUrl))
            val tmpDir = DiyCacheFiles.getDiyDir("diy/temp")

            val bgPath = File(tmpDir, imgName)
            val uri = bgPath.toUri()
            // A file already in the temp directory under this name is reused without downloading.
            if (bgPath.exists()) {
                block(uri)
                return@launch
            }
            if (downloadBackground(context, imgUrl, bgPath)) {
                block(uri)
            } else {
                block(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            block(null)
        }
    }
}

internal suspend fun DiyChoseViewModel.verifyImageFile(imgPath: String): Boolean {
    return withContext(Dispatchers.IO) {
        val file = File(imgPath)
        // A missing file returns false without posting any message.
        if (!file.exists()) {
            return@withContext false
        }
        val ext = getImageFileExtName(imgPath)
        if (!imageExtensions.contains(ext)) {
            // postValue is needed because this runs on the IO dispatcher, where setValue would
            // throw.
            mutableStatus.postValue(
                OneShotEvent(y_2.F(this@verifyImageFile, R.string.diy_select_image_format_fail))
            )
            return@withContext false
        }
        val size = file.length()
        // 10 MB limit
        if (size > 10485760L) {
            mutableStatus.postValue(
                OneShotEvent(
                    getApplication<WallpaperApplication>().getString(R.string.diy_action_select_image_size_fail, 10)
                )
            )
            return@withContext false
        }
        true
    }
}
