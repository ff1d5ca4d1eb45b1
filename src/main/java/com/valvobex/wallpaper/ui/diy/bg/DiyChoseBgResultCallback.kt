/*
 * A single callback class serves three activity-result launchers of DiyChoseBgActivity, and the
 * action code decides how the untyped result is cast. Code 0 takes a permission map and either
 * opens the gallery launcher or shows a denial dialog. Code 1 takes the crop screen's
 * ActivityResult and opens the editor on its output Uri. Any other code takes a picked image Uri
 * and handles it in a coroutine. The activity supplies the launchers, the fragment manager, TAG
 * and openDiyEditor.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import com.valvobex.wallpaper.ui.dialog.InstructionsDialogFragment
import kotlinx.coroutines.launch

class DiyChoseBgResultCallback(
    private val activity: DiyChoseBgActivity,
    private val action: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (action) {
            // Permission request result
            0 -> {
                val permissions = result as Map<*, *>
                // Each value is cast to Boolean. An empty map counts as all granted, because all
                // returns true on an empty collection.
                val isAllGrand = permissions.values.all { it as Boolean }
                if (isAllGrand) {
                    y_2.K(activity.galleryLauncher, "image/*")
                } else {
                    // The dialog's texts and callbacks are set on the class, not the instance, so
                    // they must all be assigned before the fragment is created and shown.
                    InstructionsDialogFragment.titleText = activity.getString(R.string.permission_error)
                    InstructionsDialogFragment.contentText = activity.getString(R.string.permission_rational, activity.getString(R.string.app_name))
                    InstructionsDialogFragment.negativeText = activity.getString(R.string.dismiss)
                    InstructionsDialogFragment.positiveText = activity.getString(R.string.settings)
                    InstructionsDialogFragment.clickCallback = permissionDeniedDismissClick
                    InstructionsDialogFragment.cancelCallback = permissionDeniedSettingsClick(activity)
                    w_2.o0(InstructionsDialogFragment(), activity.supportFragmentManager, activity.TAG)
                }
            }
            // Crop screen result
            1 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    if (intent != null) {
                        val input = intent.getParcelableExtra<Uri>("input_uri")
                        val output = intent.getParcelableExtra<Uri>("output_uri")
                        // Only a RESULT_OK with a non-null output Uri opens the editor; a
                        // cancelled crop, missing data or a null output does nothing.
                        if (output != null) {
                            activity.openDiyEditor(output)
                        }
                    }
                }
            }
            // Album pick result
            else -> {
                // A null Uri leaves the screen unchanged.
                val uri = result as Uri?
                if (uri != null) {
                    // Runs in the activity's lifecycleScope with ExceptionReportingHandler in the
                    // context. An exception from onChoseAlbumResult goes to that handler, and the
                    // work is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch(ExceptionReportingHandler.instance) {
                        onChoseAlbumResult(activity, uri)
                    }
                }
            }
        }
    }
}
