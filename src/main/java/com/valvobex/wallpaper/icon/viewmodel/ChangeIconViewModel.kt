/*
 * Holds the state behind installing icon shortcuts and reports to the icon screen through shared
 * flows that keep no replay. installIcons queues the chosen icons in pendingIcons. Below API 26
 * they are all requested in one pass; from API 26 one is requested per call. onResume then checks
 * the last requested icon, emits it on installFlow or iconFlow and starts the next. loadData
 * prepares icon lists on the IO dispatcher.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.AndroidViewModel

import com.valvobex.wallpaper.icon.manager.AppListManager
import com.valvobex.wallpaper.icon.model.IconData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeIconViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Icons still to install; this is set to null once the last one is taken.
     */
    var pendingIcons: MutableList<IconData>? = null
    var waitingForAd = false
    var resuming = false
    /** Set when the permission dialog sends the user to the settings page. */
    var openedPermissionSettings = false
    var active = false

    var shortcutRequested = false
    @Volatile var pendingIcon: IconData? = null
    /**
     * Image of the first icon in the current batch; icons that share it emit progress (0, 1).
     */
    var lastImg: String? = null
    val appInfoManager = AppListManager(application)


    val installFlow = MutableSharedFlow<IconData>()
    val iconFlow = MutableSharedFlow<IconData>()
    val iconApi = retrofit2.a()
    val unlockFlow = MutableSharedFlow<Boolean>()
    val progressFlow = MutableSharedFlow<Pair<Int, Int>>()

    var enabled = true

    val timeoutMs = 200L

    val resultFlow = MutableSharedFlow<IconData>()

    // Events ThemeIconFragment observes (no replay, like the flows above).
    val installResult = MutableSharedFlow<Unit>()
    val progress = MutableSharedFlow<Int>()
    val installIconEvent = MutableSharedFlow<Unit>()
    val activeStateEvent = MutableSharedFlow<Unit>()
    val pendingAction = MutableSharedFlow<Boolean>()
    val rewardEvent = MutableSharedFlow<Unit>()
    val showLimitDialogEvent = MutableSharedFlow<Unit>()
    val showLimitEventEvent = MutableSharedFlow<Unit>()
    val selectedCountEvent = MutableSharedFlow<Int>()
    val selectModeEvent = MutableSharedFlow<Boolean>()
    val installFinishEvent = MutableSharedFlow<Unit>()

    /** Queues the selected icons and starts installing them, as the install button does. */
    fun installIcons(icons: List<*>) {
        // Cleared so that the new batch's first icon sets the reference image.
        lastImg = null
        pendingIcons = icons.filterIsInstance<IconData>().toMutableList()
        installShortCut(getApplication<Application>())
    }

    fun installShortCut(context: Context) {
        pendingIcons?.let { list ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                while (list.isNotEmpty()) {
                    val icon = list.removeAt(0)
                    installShortCut(context, icon, true)
                    if (list.isEmpty()) {
                        pendingIcons = null
                        com.bumptech.glide.g_2.C(this).launch {
                            progressFlow.emit(Pair(1, 1))
                        }
                        pendingIcon = null
                    }
                }
            } else if (list.isNotEmpty()) {
                // From API 26 only one icon is requested per call, and onResume calls back here to
                // take the next. For example, with images A, B: the first call sets lastImg = A
                // and emits (0, 1); the second requests B with no progress emit, then clears
                // pendingIcons and lastImg.
                val icon = list.removeAt(0)
                if (lastImg == null) {
                    lastImg = icon.img
                }
                installShortCut(context, icon, true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon.img == lastImg) {
                    com.bumptech.glide.g_2.C(this).launch {
                        progressFlow.emit(Pair(0, 1))
                    }
                }
                if (list.isEmpty()) {
                    pendingIcons = null
                    lastImg = null
                }
            }
        }
    }

    fun installShortCut(context: Context, icon: IconData, checkExists: Boolean) {
        // Icons without appInfo are skipped before pendingIcon is set, so onResume never sees
        // them.
        val appInfo = icon.appInfo ?: return
        pendingIcon = icon
        com.bumptech.glide.g_2.C(this).launch {
            appInfoManager.installShortCut(context, icon, appInfo, checkExists)
        }
    }

    /**
     * Runs on the IO dispatcher and changes the given icons in place. Locked icons are kept only
     * when their app is found, and they take its name; locked icons without an app are dropped.
     * Unlocked icons without an app are replaced by installInfo's result when it is non-null, and
     * the rest are kept with the app's name.
     */
    suspend fun loadData(iconList: List<IconData>, isMyIcon: Boolean): List<IconData> = withContext(Dispatchers.IO) {
        val results = mutableListOf<IconData>()
        iconList.forEach { icon ->
            icon.isMyIcon = isMyIcon
            icon.appInfo = appInfoManager.getApp(icon.pkgName, allowFutureApp = true)
            if (icon.needUnlock && icon.appInfo != null) {
                icon.appInfo?.let {
                    icon.appName = it.appName
                }
                results.add(icon)
            } else if (icon.needUnlock && icon.appInfo == null) {
                //not add this icon
            } else {
                if (!icon.needUnlock && icon.appInfo == null) {
                    appInfoManager.installInfo(icon)?.let {
                        results.add(it)
                    }
                } else {
                    icon.appName = icon.appInfo?.appName
                    results.add(icon)
                }
            }
        }
        results
    }

    fun onResume(context: Context) {
        resuming = false
        waitingForAd = false
        active = true
        if (pendingIcon != null) {
            val pending = pendingIcon
            // Only a pending icon with a package name, an image and an app name is reported.
            // Either way it is cleared and the next queued icon is started.
            if (pending?.appInfo != null
            ) {
                val appInfo = pending.appInfo
                val name = appInfo?.appName
                if (!appInfo?.activityInfo?.packageName.isNullOrEmpty() && !pending.img.isNullOrEmpty() && !name.isNullOrEmpty()) {
                    // With icons still queued, retrofit2.a.B on this package and label
                    // (customName, else the app name) decides whether installFlow gets the icon
                    // and shortcutRequested is set. With none left, iconFlow gets it instead.
                    // pendingIcons does not change between the two checks, so only one branch
                    // runs.
                    if (!pendingIcons.isNullOrEmpty()) {
                        val app1Name = pending.appInfo!!.activityInfo.packageName
                        var app2Name = pending.customName
                        if (app2Name == null) {
                            app2Name = pending.appInfo!!.appName
                        }
                        if (retrofit2.a.B(context, retrofit2.a.z(app1Name, app2Name))) {
                            com.bumptech.glide.g_2.C(this).launch {
                                installFlow.emit(pending)
                            }
                            shortcutRequested = true
                        }
                    }
                    if (pendingIcons.isNullOrEmpty()) {
                        com.bumptech.glide.g_2.C(this).launch {
                            iconFlow.emit(pending)
                        }
                    }
                }
            }
            pendingIcon = null
        }
        installShortCut(context)
    }

    companion object {

        @JvmStatic
        suspend fun unlockIcon(img: String) = withContext(Dispatchers.IO) {
            com.valvobex.wallpaper.icon.manager.IconUnlockManager.unlock(img)
        }
    }
}
