package com.valvobex.wallpaper.ui.diy.action

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import com.valvobex.wallpaper.ui.dialog.InstructionsDialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * resultKind 0 expects a Map result and any other value expects a Uri, so a mismatched kind makes
 * the cast throw.
 */
class DiyActionResultCallback(
    val activity: DiyActionActivity,
    val resultKind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (resultKind) {
            // Permission request result
            0 -> {
                // all() on an empty map returns true, so a request that returns no entries counts
                // as granted.
                if ((result as Map<*, Boolean>).values.all { it }) {
                    y_2.K(activity.videoLauncher, "video/*")
                } else {
                    // These fields are set on the class rather than on the new instance, so they
                    // must all be assigned before the dialog is created just below.
                    InstructionsDialogFragment.titleText =
                        activity.getString(R.string.permission_error)
                    InstructionsDialogFragment.contentText = activity.getString(
                        R.string.permission_rational,
                        activity.getString(R.string.app_name)
                    )
                    InstructionsDialogFragment.negativeText =
                        activity.getString(R.string.dismiss)
                    InstructionsDialogFragment.positiveText =
                        activity.getString(R.string.settings)
                    InstructionsDialogFragment.cancelCallback =
                        { DiyActionInstructionsAlwaysTrue() }
                    InstructionsDialogFragment.clickCallback =
                        { DiyActionInstructionsOpenSettings(activity)() }
                    w_2.o0(
                        InstructionsDialogFragment(),
                        activity.supportFragmentManager,
                        activity.TAG
                    )
                }
            }

            // Picked video result
            else -> {
                (result as Uri?)?.let {
                    // Launching in lifecycleScope cancels the preview call if the activity is
                    // destroyed first.
                    activity.lifecycleScope.launch(ExceptionReportingHandler.INSTANCE) {
                        activity.goVideoPreviewActivity(it)
                    }
                }
            }
        }
    }
}
