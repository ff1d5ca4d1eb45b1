/*
 * Lets an activity pick an image, check it and optionally crop it, then hands the result to a
 * callback the caller supplies. pickImage either opens the content picker or first asks for the
 * read permission that matches the Android version. A denied request shows a settings dialog
 * instead. A picked URI is resolved to a file path off the main thread and rejected if the file is
 * missing, has an unlisted extension or is over 10 MB. It then goes to a crop activity or straight
 * to cropCallback, which is cleared on destroy.
 */
package com.valvobex.wallpaper.ui.diy.utils

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import com.valvobex.wallpaper.ui.diy.readStoragePermission
import com.valvobex.wallpaper.ui.diy.readImagePermission
import com.valvobex.wallpaper.ui.diy.mediaDataProjection
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.imageExtensions
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper as DiyCacheFiles
import com.valvobex.wallpaper.ui.diy.video.getDataColumn
import com.valvobex.wallpaper.ui.dialog.InstructionsDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyGetImageBridge(
    private val activity: AppCompatActivity,
    private val scope: LifecycleCoroutineScope,
) : LifecycleEventObserver {

    /**
     * All three launchers are registered during construction, because AndroidX only allows
     * registration before the activity is STARTED. albumLauncher is declared further down, but it
     * is only read once this result arrives.
     */
    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Every requested permission must be granted. An empty result map also counts as granted,
        // since all is true on an empty collection.
        val granted = it.all { it.value }
        if (granted) {
            albumLauncher.launch("image/*")
        } else {
            // The dialog texts and callbacks are set on the class, not on an instance, before the
            // fragment is created.
            InstructionsDialogFragment.titleText = getFormattedString(R.string.permission_error)
            InstructionsDialogFragment.contentText = getFormattedString(
                R.string.permission_rational,
                getFormattedString(R.string.app_name)
            )
            InstructionsDialogFragment.negativeText = getFormattedString(R.string.dismiss)
            InstructionsDialogFragment.positiveText = getFormattedString(R.string.settings)
            InstructionsDialogFragment.cancelCallback = { }
            InstructionsDialogFragment.clickCallback = {
                w_2.d0(activity)
            }
            val dialog = InstructionsDialogFragment()
            w_2.o0(dialog, activity.supportFragmentManager, "DiyGetImageBridge")
        }
    }

    private val cropLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled or failed crops are dropped, so cropCallback is not called in that case.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { intent ->
                    val uri = intent.getParcelableExtra<Uri>("input_uri")
                    val outUri = intent.getParcelableExtra<Uri>("output_uri")
                    cropCallback?.invoke(uri, outUri)
                }
            }
        }

    private val albumLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetContent()) {
            // A null uri means the picker closed without a choice, so nothing happens.
            it?.let { uri ->
                scope.launch(ExceptionReportingHandler.INSTANCE) {
                    // Maps the content URI to a file path through the media data column, so the
                    // checks below can use a plain File.
                    val data = activity.applicationContext.getDataColumn(
                        uri,
                        mediaDataProjection
                    )
                    val check = withContext(Dispatchers.IO) {
                        val file = File(data)
                        // A path with no existing file ends the flow without a message.
                        if (!file.exists()) return@withContext false
                        val extension = getImageFileExtName(data)
                        if (!imageExtensions.contains(extension)) {
                            val tip = getFormattedString(R.string.diy_select_image_format_fail)
                            // The message is posted to the main thread because this block runs on
                            // the IO dispatcher.
                            activity.runOnUiThread { app.internal.n.J(activity, tip) }
                            return@withContext false
                        }
                        // Reject images larger than 10 MB
                        if (file.length() > 10 * 1024 * 1024) {
                            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, so a file of
                            // exactly that size passes and one byte more is rejected.
                            val tip = getFormattedString(
                                R.string.diy_action_select_image_size_fail,
                                10
                            )
                            activity.runOnUiThread { app.internal.n.J(activity, tip) }
                            return@withContext false
                        }
                        return@withContext true
                    }
                    if (!check) return@launch

                    if (cropEnabled) {
                        // Each crop gets a fresh output URI, passed along with cropTitle,
                        // pendingPath and the source URI.
                        val out = DiyCacheFiles.createCropUri()
                        cropLauncher.launch(
                            retrofit2.a.I(activity, cropTitle, pendingPath, uri, out, null, null)
                        )
                    } else {
                        // Without cropping, the file path is parsed into a Uri and sent as both
                        // input and output.
                        val dataUri = Uri.parse(data)
                        cropCallback?.invoke(dataUri, dataUri)
                    }

                }
            }
        }

    private fun getFormattedString(@StringRes resId: Int, vararg args: Any): String {
        return activity.getString(resId, *args)
    }

    /**
     * Receives the input and output image URIs. Results that arrive while it is null are
     * discarded.
     */
    var cropCallback: ((inUri: Uri?, outUri: Uri?) -> Unit)? = null
    var cropEnabled = true
    var cropTitle = ""
    var pendingPath = ""

    init {
        activity.lifecycle.addObserver(this)
    }

    fun pickImage() {
        // Each call turns cropping back on. The album result reads cropEnabled only later, when
        // the picked image arrives.
        cropEnabled = true
        val context = activity.applicationContext

        // Android 13 and later use readImagePermission, and earlier versions use
        // readStoragePermission. In both branches the picker opens at once when g_2.E returns
        // true; otherwise the permission request is launched first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (g_2.E(context, readStoragePermission)) {
                albumLauncher.launch("image/*")
            } else {
                permissionLauncher.launch(readStoragePermission)
            }
        } else {
            if (g_2.E(context, readImagePermission)) {
                albumLauncher.launch("image/*")
            } else {
                permissionLauncher.launch(readImagePermission)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // After destroy, late results reach nothing, and the bridge no longer holds what the
            // lambda captured.
            Lifecycle.Event.ON_DESTROY -> {
                cropCallback = null
            }
            else -> {}
        }
    }
}
