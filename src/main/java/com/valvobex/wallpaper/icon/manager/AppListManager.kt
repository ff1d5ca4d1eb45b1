package com.valvobex.wallpaper.icon.manager

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.valvobex.wallpaper.icon.model.AppInfo
import com.valvobex.wallpaper.icon.model.IconData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppListManager(val context: Context) {

    private var lastQueryTime = 0L
    var appList: List<AppInfo> = emptyList()

    // The cached list is reused for up to 10 minutes before querying again.
    suspend fun queryAppList(): List<AppInfo> =
        if (appList.isEmpty() || (System.currentTimeMillis() - lastQueryTime) >= 10 * 60 * 1000) {
            // The ten-minute window starts when the query begins. An empty result always triggers
            // a new query on the next call.
            lastQueryTime = System.currentTimeMillis()
            withContext(Dispatchers.Default) {
                val mainIntent = Intent(Intent.ACTION_MAIN)
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                // Only activities with a launcher entry match; flags 0 adds no extra filtering.
                val resolveInfoList = context.packageManager.queryIntentActivities(mainIntent, 0)
                appList = resolveInfoList.map {
                    AppInfo(
                        it.activityInfo.loadLabel(context.packageManager).toString(),
                        it.activityInfo
                    )
                }
                return@withContext appList
            }
        } else {
            appList
        }

    /**
     * The launcher app whose package (or flattened component) is [component]. With
     * [allowFutureApp], a miss queries the installed apps again, so an app installed since the
     * last query is found.
     */
    suspend fun getApp(component: String?, allowFutureApp: Boolean = false): AppInfo? {
        if (component.isNullOrEmpty()) return null
        val match = { app: AppInfo ->
            app.activityInfo.packageName == component ||
                "${app.activityInfo.packageName}/${app.activityInfo.name}" == component
        }
        queryAppList().find(match)?.let { return it }
        if (!allowFutureApp) return null
        lastQueryTime = 0L
        return queryAppList().find(match)
    }

    /** A free icon without an installed app stays in the list (the user picks an app) when it has an image. */
    fun installInfo(icon: IconData): IconData? = if (icon.img.isNullOrEmpty()) null else icon

    /**
     * Pins a launcher shortcut showing the icon's image that opens [appInfo]'s activity, labelled
     * with the icon's custom name or the app name. With [checkExists] (from Android O), nothing is
     * requested when that shortcut is already pinned or pinning is unsupported.
     */
    suspend fun installShortCut(context: Context, icon: IconData, appInfo: AppInfo, checkExists: Boolean) {
        val img = icon.img ?: return
        val label = icon.customName ?: appInfo.appName
        val id = retrofit2.a.z(appInfo.activityInfo.packageName, label)
        if (checkExists && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !retrofit2.a.B(context, id)) return
        val target = Glide.with(context.applicationContext).asBitmap().load(img).submit()
        try {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching { target.get() }.getOrNull()
            } ?: return
            // The shortcut opens ChangeIconProxyActivity, which starts the named app.
            val intent = Intent(context, com.valvobex.wallpaper.icon.ui.ChangeIconProxyActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("packageName", appInfo.activityInfo.packageName)
                .putExtra("mainActivity", appInfo.activityInfo.name)
            val shortcut = ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithBitmap(bitmap))
                .setIntent(intent)
                .build()
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
        } finally {
            Glide.with(context.applicationContext).clear(target)
        }
    }

}
