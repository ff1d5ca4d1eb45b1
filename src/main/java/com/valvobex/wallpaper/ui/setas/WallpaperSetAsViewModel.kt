package com.valvobex.wallpaper.ui.setas

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.request.FutureTarget
import com.kk.parallax3d.data.SetAsExceptionHandler
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperSetAsViewModel(
    val repository: WallpapersRepository
) : ViewModel() {

    var currentWallpaper: Wallpaper? = null
    var sourceTag = "w_detail"

    val mutableDownloadState = MutableLiveData<Any?>()
    val downloadState: MutableLiveData<Any?> = mutableDownloadState
    val mutableProgress = MutableLiveData<Any?>()
    val progress: MutableLiveData<Any?> = mutableProgress
    val mutableError = MutableLiveData<Any?>()
    val error: MutableLiveData<Any?> = mutableError
    val mutableResult = MutableLiveData<Any?>()
    val result: MutableLiveData<Any?> = mutableResult
    val mutableStatus = MutableLiveData<Any?>()
    val status: MutableLiveData<Any?> = mutableStatus
    val mutableSetResult = MutableLiveData<Any?>()
    val setResult: MutableLiveData<Any?> = mutableSetResult
    private val mutableMessage = MutableLiveData<Any?>()
    val message: MutableLiveData<Any?> = mutableMessage
    /**
     * A copy-on-write list, so onCleared iterates a snapshot while other threads may still add
     * targets. Null entries are allowed and skipped on cancel.
     */
    val activeRequests: CopyOnWriteArrayList<FutureTarget<*>?> =
        CopyOnWriteArrayList()

    val parallaxHelper = SetAsExceptionHandler(this)

    override fun onCleared() {
        // Cancels every pending target, then empties the list so none is cancelled twice.
        activeRequests.forEach { it?.cancel(true) }
        activeRequests.clear()
    }

    fun setHeightOsWallpaper(context: Context, type: Int) {
        // Only types 1, 2 and 3 are accepted; anything else returns without effect, as does a null
        // currentWallpaper.
        if ((type == 1 || type == 2 || type == 3).not()) return
        val wallpaper = currentWallpaper ?: return
        // The wallpaper read above is what the task uses, even if currentWallpaper changes after
        // launch.
        viewModelScope.launch {
            setHeightOsWallpaperTask(wallpaper, this@WallpaperSetAsViewModel, context, type)
        }
    }

    fun setWallpaper(context: Context) {
        val wallpaper = currentWallpaper ?: return
        viewModelScope.launch {
            setWallpaperTask(wallpaper, this@WallpaperSetAsViewModel, context)
        }
    }

    companion object {
        suspend fun downloadTo(
            context: Context, url: String, viewModel: WallpaperSetAsViewModel, file: File
        ) {
            // The blocking download runs on the IO dispatcher; the caller suspends until it
            // finishes or throws.
            withContext(Dispatchers.IO) {
                downloadFileBlock(context, url, viewModel, file)
            }
        }
    }
}
