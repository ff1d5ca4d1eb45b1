package com.valvobex.wallpaper.icon.manager

import android.content.Context
import android.content.Intent
import com.valvobex.wallpaper.icon.model.AppInfo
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

}
