/*
 * Holds the state for uploading a user-made wallpaper and runs that upload. A caller stores the
 * wallpaper in selectedWallpaper, either directly, through diyWallpaper or through upload, and
 * sets uploadTitle and uploadDescription. uploadDiyWallpaper then picks a routine by the
 * wallpaper's runtime class. Video, parallax and gravity wallpapers have their folder zipped into
 * a temp file before upload, and parallax and gravity first write a config.json into that folder.
 * Other wallpapers upload one file. uploadInProgress blocks overlapping uploads, and the uploading
 * LiveData mirrors the running state for observers.
 */
package com.valvobex.wallpaper.ui.diy.upload

import app.internal.n
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import kotlinx.coroutines.launch
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiyUploadViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {
    var selectedWallpaper: DiyWallpaper? = null
    /**
     * Alias of selectedWallpaper: reads and writes go straight to that field, so both names always
     * hold the same value.
     */
    var diyWallpaper: DiyWallpaper? get() = selectedWallpaper; set(value) { selectedWallpaper = value }
    @JvmField var uploadTitle: String = ""
    @JvmField var uploadDescription: String = ""
    var uploadInProgress = false
    private val mutableUploading = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = mutableUploading

    override fun onCleared() {
        // A cancelled upload rethrows and never reaches the reset at the end of
        // uploadDiyWallpaper, so the guard is cleared here.
        uploadInProgress = false
    }

    /** The upload button's call: uploads wallpaper and hands the result to callback. */
    fun upload(activity: DiyUploadActivity, wallpaper: DiyWallpaper, callback: (Boolean) -> Unit) {
        // The wallpaper is stored first because uploadDiyWallpaper reads it from selectedWallpaper
        // instead of taking it as an argument.
        diyWallpaper = wallpaper
        viewModelScope.launch(ExceptionReportingHandler.INSTANCE) { uploadDiyWallpaper(callback) }
    }

    suspend fun uploadDiyWallpaper(complete: (Boolean) -> Unit) {
        val wallpaper = selectedWallpaper
        // With no wallpaper the callback reports failure at once, and uploading is never set.
        if (wallpaper == null) {
            complete(false)
            return
        }

        // A second call while an upload runs returns without calling complete, so only the first
        // caller's callback fires.
        if (uploadInProgress) {
            return
        }
        uploadInProgress = true
        // LiveData.value has to be set on the main thread. That holds because viewModelScope runs
        // on the main dispatcher and only the folder-based routines switch to IO.
        mutableUploading.value = true

        // Each routine turns ordinary exceptions into false, so the reset below runs for every
        // outcome except cancellation.
        val uploadSucceeded = when (wallpaper) {
            is DiyVideoWallpaper -> uploadVideoWallpaper(wallpaper)
            is DiyParallaxWallpaper -> uploadParallaxWallpaper(wallpaper)
            is DiyGravityWallpaper -> uploadGravityWallpaper(wallpaper)
            else -> uploadStaticWallpaper(wallpaper)
        }

        mutableUploading.value = false
        uploadInProgress = false
        complete(uploadSucceeded)
    }

    private suspend fun uploadVideoWallpaper(diyWallpaper: DiyVideoWallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // A null folderPath fails the upload before any temp file is created.
                val folder = diyWallpaper.folderPath ?: return@withContext false

                // The wallpaper folder is zipped into the temp file, which is uploaded.
                val tempFile = DiyCacheFiles.createTempZipFile(2)
                if (!DiyCacheFiles.zip(folder, tempFile)) {
                    return@withContext false
                }
                val ret = wallpapersRepository.upload(
                    tempFile,
                    2,
                    uploadTitle,
                    uploadDescription
                )

                // Temp files are removed only on success. After a failed upload they stay in the
                // cache.
                if (ret) {
                    DiyCacheFiles.deleteTempFiles()
                }
                return@withContext ret
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CrashReporter.recordException(e)
                return@withContext false
            }
        }
    }

    private suspend fun uploadParallaxWallpaper(diyWallpaper: DiyParallaxWallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val folder = diyWallpaper.folderPath
                if (folder.isNullOrEmpty()) {
                    return@withContext false
                }

                val payload = diyWallpaper.toParallaxJsonString()
                val configFile = File(folder, "config.json")
                // The config is written before zipping so the archive includes it, and writeText
                // replaces any existing config.json.
                configFile.writeText(payload)

                val tempFile = DiyCacheFiles.createTempZipFile(3)
                // The wallpaper folder is zipped into the temp file, which is uploaded.
                if (!DiyCacheFiles.zip(folder, tempFile)) {
                    return@withContext false
                }
                val ret = wallpapersRepository.upload(
                    tempFile,
                    3,
                    uploadTitle,
                    uploadDescription
                )
                if (ret) {
                    // On success config.json is deleted again. On failure it stays in the folder
                    // along with the temp files.
                    configFile.delete()
                    DiyCacheFiles.deleteTempFiles()
                }
                return@withContext ret
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CrashReporter.recordException(e)
                return@withContext false
            }
        }
    }

    private suspend fun uploadGravityWallpaper(diyWallpaper: DiyGravityWallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val folder = diyWallpaper.folderPath
                if (folder.isNullOrEmpty()) {
                    return@withContext false
                }

                val payload = diyWallpaper.toGravityJsonString()
                val configFile = File(folder, "config.json")
                configFile.writeText(payload)

                // The number given to createTempZipFile is the same one passed to upload, as in
                // the video and parallax routines.
                val tempFile = DiyCacheFiles.createTempZipFile(4)
                // The wallpaper folder is zipped into the temp file, which is uploaded.
                if (!DiyCacheFiles.zip(folder, tempFile)) {
                    return@withContext false
                }
                val ret = wallpapersRepository.upload(
                    tempFile,
                    4,
                    uploadTitle,
                    uploadDescription
                )
                if (ret) {
                    configFile.delete()
                    DiyCacheFiles.deleteTempFiles()
                }
                return@withContext ret
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CrashReporter.recordException(e)
                return@withContext false
            }
        }
    }

    private suspend fun uploadStaticWallpaper(diyWallpaper: DiyWallpaper): Boolean {
        // Nothing is zipped or deleted here, and there is no dispatcher switch: the File is built
        // from n.q applied to imgUrl and passed straight to the repository.
        return try {
            wallpapersRepository.upload(
                File(n.q(diyWallpaper.imgUrl)),
                1,
                uploadTitle,
                uploadDescription
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is recorded and reported as a failed upload.
            CrashReporter.recordException(e)
            false
        }
    }
}
