package com.valvobex.wallpaper.misc.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/** Opening the app's permission page: the device maker, and the system's app details page. */
object PermissionPageUtils {
    /** Build.MANUFACTURER as the device reports it. */
    @JvmStatic
    val manufacturer: String = Build.MANUFACTURER ?: ""

    /** The system settings page of this app, where its permissions are listed. */
    @JvmStatic
    fun defaultSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
