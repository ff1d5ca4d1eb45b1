/*
 * Applies currentWallpaper for the set-as screen. setWallpaper, setHeightOsWallpaper and
 * setAsWallpaper each launch a task on viewModelScope with parallaxHelper in the context. Still
 * images are downloaded into the cache and set through WallpaperManager with screen flags, and the
 * system chooser takes over when that fails. Live types store their content where their service or
 * store reads it, then post a per-type event. Downloads go through Glide on the IO dispatcher and
 * are tracked in activeRequests, so onCleared can cancel any that are still running.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import animation.AnimWallpaperSettings
import app.activity.OneShotEvent
import com.bumptech.glide.Glide
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.valvobex.animwallpaper.AnimWallpaperConfig
import com.valvobex.gwp.GravityWallpaperStore
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.UnityWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.misc.util.WallpaperUtils
import wallpaper.VideoWallpaperEngine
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

    /**
     * Every entry point returns without effect while this is null, so it must be set before any
     * click.
     */
    var currentWallpaper: Wallpaper? = null
    var sourceTag = "w_detail"

    // One event per live wallpaper type once its content is stored for the service: video,
    // parallax, gravity, anim, Unity. setResult marks a set starting, message its outcome.
    val mutableDownloadState = MutableLiveData<OneShotEvent<Unit>>()
    val downloadState: MutableLiveData<OneShotEvent<Unit>> = mutableDownloadState
    val mutableProgress = MutableLiveData<OneShotEvent<Unit>>()
    val progress: MutableLiveData<OneShotEvent<Unit>> = mutableProgress
    val mutableError = MutableLiveData<OneShotEvent<Unit>>()
    val error: MutableLiveData<OneShotEvent<Unit>> = mutableError
    val mutableResult = MutableLiveData<OneShotEvent<Unit>>()
    val result: MutableLiveData<OneShotEvent<Unit>> = mutableResult
    val mutableStatus = MutableLiveData<OneShotEvent<Unit>>()
    val status: MutableLiveData<OneShotEvent<Unit>> = mutableStatus
    val mutableSetResult = MutableLiveData<OneShotEvent<Unit>>()
    val setResult: MutableLiveData<OneShotEvent<Unit>> = mutableSetResult
    private val mutableMessage = MutableLiveData<OneShotEvent<SetAsResult>>()
    val message: MutableLiveData<OneShotEvent<SetAsResult>> = mutableMessage
    /**
     * Downloads add and remove entries from IO threads while onCleared may iterate on the main
     * thread, which the copy-on-write list allows without a ConcurrentModificationException.
     */
    val activeRequests: CopyOnWriteArrayList<FutureTarget<*>?> =
        CopyOnWriteArrayList()

    val parallaxHelper = SetAsExceptionHandler(this)

    override fun onCleared() {
        // A cancelled target makes its pending get() in downloadFileBlock throw, and that call's
        // finally block removes the entry.
        activeRequests.forEach { it?.cancel(true) }
        activeRequests.clear()
    }

    fun setHeightOsWallpaper(context: Context, type: Int) {
        // Only 1, 2 and 3 are accepted, so a type of 0 or 4 returns without posting any event.
        if ((type == 1 || type == 2 || type == 3).not()) return
        val wallpaper = currentWallpaper ?: return
        viewModelScope.launch(parallaxHelper) {
            setHeightOsWallpaperTask(wallpaper, this@WallpaperSetAsViewModel, context, type)
        }
    }

    fun setWallpaper(context: Context) {
        val wallpaper = currentWallpaper ?: return
        viewModelScope.launch(parallaxHelper) {
            setWallpaperTask(wallpaper, this@WallpaperSetAsViewModel, context)
        }
    }

    /** The "set as wallpaper" row: live types go to their service, a still image to the home screen. */
    fun setAsWallpaper(context: Context) {
        val wallpaper = currentWallpaper ?: return
        // This check lists the same five types that setWallpaperTask gives their own branch, so a
        // still image always goes to the home screen here.
        val live = wallpaper is VideoWallpaper || wallpaper is ParallaxWallpaper || wallpaper is GravityWallpaper
                || wallpaper is AnimWallpaper || wallpaper is UnityWallpaper
        if (live) setWallpaper(context) else setHeightOsWallpaper(context, 1)
    }

    suspend fun onWallpaperSetSuccessful(wallpaper: Wallpaper) = repository.saveWallpaperHistory(wallpaper)

    suspend fun onWallpaperSetCancelled(wallpaper: Wallpaper) = repository.saveWallpaperHistory(wallpaper)

    /** Still image: type 1 home screen, 2 lock screen, 3 both. */
    private suspend fun setHeightOsWallpaperTask(
        wallpaper: Wallpaper, viewModel: WallpaperSetAsViewModel, context: Context, type: Int
    ) {
        // Posted before the download, so it marks the start of a set, not its outcome.
        viewModel.setResult.value = OneShotEvent(Unit)
        // A wallpaper without an image URL ends the launched coroutine with this exception before
        // anything is downloaded.
        val url = wallpaper.imageUrl ?: throw IllegalStateException("no image for ${wallpaper.key}")
        // The file name is keyed by wallpaper key, so setting the same wallpaper again overwrites
        // one cache file.
        val file = File(context.cacheDir, "set_as_" + wallpaper.key)
        downloadTo(context, url, viewModel, file)
        // Type 2 gives FLAG_LOCK, and type 3 ORs both flags so the home and lock screens change
        // together.
        val which = when (type) {
            1 -> WallpaperManager.FLAG_SYSTEM
            2 -> WallpaperManager.FLAG_LOCK
            else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        }
        val bySystem = WallpaperUtils.setWallpaperByWallpaperManager(context, file, which)
        // As in the DIY apply sheet: when the manager fails, the system "set as" chooser takes the file.
        val ok = bySystem || WallpaperUtils.launchSetAs(context, file)
        // A failed manager call followed by an opened chooser posts (true, false), and both
        // failing posts (false, false).
        viewModel.message.value = OneShotEvent(SetAsResult(ok, bySystem))
    }

    /** Live types: store the content where the service reads it, then ask the fragment to apply it. */
    internal suspend fun setWallpaperTask(wallpaper: Wallpaper, viewModel: WallpaperSetAsViewModel, context: Context) {
        when (wallpaper) {
            is VideoWallpaper -> {
                viewModel.setResult.value = OneShotEvent(Unit)
                // Video goes to filesDir rather than the cache because the engine later reads it
                // from the saved file URI.
                val file = File(context.filesDir, "video_wallpaper_" + wallpaper.key)
                downloadTo(context, wallpaper.videoUrl, viewModel, file)
                VideoWallpaperEngine.save(context, Uri.fromFile(file).toString())
                viewModel.downloadState.value = OneShotEvent(Unit)
            }
            is ParallaxWallpaper -> {
                // Nothing is downloaded for parallax: the image data is handed straight to the
                // service's save.
                ParallaxWallpaperService.save(context, wallpaper.parallaxImage)
                viewModel.progress.value = OneShotEvent(Unit)
            }
            is GravityWallpaper -> {
                // Gravity content is held in a static field of the store, not on disk, so it lasts
                // only for the process.
                GravityWallpaperStore.boxElements = wallpaper.gravityImage.toBoxElements()
                viewModel.error.value = OneShotEvent(Unit)
            }
            is AnimWallpaper -> {
                // A missing background colour is passed as an empty string, not null.
                AnimWallpaperSettings.config =
                    AnimWallpaperConfig(wallpaper.animImage.backgroundColor ?: "", wallpaper.animImage.wallpaperZip)
                viewModel.result.value = OneShotEvent(Unit)
            }
            is UnityWallpaper -> viewModel.status.value = OneShotEvent(Unit)
            else -> setHeightOsWallpaperTask(wallpaper, viewModel, context, 1)
        }
    }

    companion object {
        /** Blocking download into file; the request is listed in activeRequests so onCleared can cancel it. */
        private fun downloadFileBlock(context: Context, url: String, viewModel: WallpaperSetAsViewModel, file: File) {
            // submit() returns a FutureTarget whose get() blocks, which is why callers go through
            // downloadTo on the IO dispatcher.
            val target = Glide.with(context.applicationContext).asFile().load(url).submit()
            viewModel.activeRequests.add(target)
            try {
                // get() rethrows a failed load, and the file Glide returns is copied over any
                // earlier file at the destination.
                target.get().copyTo(file, overwrite = true)
            } finally {
                // The target is unlisted whether the copy succeeded, failed or was cancelled.
                viewModel.activeRequests.remove(target)
            }
        }

        suspend fun downloadTo(
            context: Context, url: String, viewModel: WallpaperSetAsViewModel, file: File
        ) {
            // The caller is suspended until the copy ends, so the steps after the download only
            // ever see a complete file.
            withContext(Dispatchers.IO) {
                downloadFileBlock(context, url, viewModel, file)
            }
        }
    }
}
