/*
 * Application class that sets up process-wide services only in the app's main process: shared
 * preferences, the WebView data directory, ads, billing, a launch counter, a main-thread handler
 * callback before O, and activity lifecycle callbacks. Its public fields hold app-wide state such
 * as activity counts, privacy consent and pending intents, and the registered lifecycle callbacks
 * receive this instance. instance is assigned only on the main-process path, so it stays null in
 * other processes.
 */
package com.valvobex.wallpaper

import admem.AdMemInfo
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Process
import android.util.Log
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.misc.ad.AdHelper
import com.valvobex.wallpaper.misc.util.AppCoroutineScope
import com.valvobex.wallpaper.ui.subscribe.SubscriptionSkus
import com.xm.play.billing.BillingConfig
import com.xm.play.billing.BillingHelper
import com.xm.play.billing.BillingLogger
import hook.HandlerCallback
import hook.HandlerHook
import app.activity.AppLifecycleCallbacks
import java.lang.reflect.InvocationTargetException
import java.util.LinkedList
import kotlin.system.exitProcess

class WallpaperApplication : Application() {

    @JvmField var activityCount: Int = 0

    @JvmField var pendingCount: Int = 0

    @JvmField var isAgreedPrivacy: Boolean = false

    @JvmField val pendingQueue = LinkedList<Any>()

    @JvmField var pendingIntent: Intent? = null

    @JvmField var isGotoAgreePrivacyPage: Boolean = false

    @JvmField var isBillingReady: Boolean = false

    init {
        System.currentTimeMillis()
    }

    companion object {
        /**
         * Set in onCreate only after the process check passes, so it is null before onCreate runs
         * and in every secondary process.
         */
        var instance: Context? = null
    }

    override fun onCreate() {
        super.onCreate()

        // The process name is found by matching this pid among the running processes; if there is
        // no match, it falls back to applicationInfo.processName.
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager?
        val runningAppProcesses = activityManager?.runningAppProcesses
        val processInfo = runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        val processName =
            if (processInfo != null) processInfo.processName else applicationInfo?.processName
        // A secondary process, whose name differs from the package, returns here and skips all of
        // the setup below.
        if (processName != packageName) {
            return
        }

        instance = this

        // The brand is compared case-insensitively, and a null brand counts as empty. If assets or
        // resources are missing on that brand, the process is killed with exit code 10 rather than
        // left to continue.
        if ("LGE".equals(Build.BRAND ?: "", true) && (null == assets || null == resources)) {
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }

        AdMemInfo.isDebug = BuildConfig.DEBUG

        // This must be assigned before the PreferenceUtils counter update below reads it.
        PreferenceUtils.preferences =
            getSharedPreferences("wallpaper_sp", Context.MODE_PRIVATE)

        // On P and later, Android requires each process that uses WebView to have a distinct data
        // directory, so a suffix is set only when the running process is not the package's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val processName = Application.getProcessName()
                if (packageName != processName) { // If call from a process other than the app's one
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        AdHelper.init(applicationContext)

        initBiilingHelper()

        // Increments the stored launch count; for example, a stored 4 becomes 5.
        PreferenceUtils.setValue(
            PreferenceUtils.getInt("application_create_count") + 1,
            "application_create_count"
        )

        // Replace the main thread handler's callback via reflection (pre-O only)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !HandlerHook.installed) {
            // The Handler of ActivityThread.mH gets HandlerCallback as its mCallback. Every exit
            // path, success or any Throwable, sets installed to true, so the attempt happens at
            // most once per process.
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread =
                    activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
                val handlerField = activityThreadClass.getDeclaredField("mH")
                handlerField.isAccessible = true
                val handler = handlerField.get(activityThread)
                val callbackField = Handler::class.java.getDeclaredField("mCallback")
                callbackField.isAccessible = true
                callbackField.set(handler, HandlerCallback())
                HandlerHook.installed = true
            } catch (ignore: ClassNotFoundException) {
                ignore.printStackTrace()
                HandlerHook.installed = true
            } catch (ignore: NoSuchFieldException) {
                ignore.printStackTrace()
                HandlerHook.installed = true
            } catch (ignore: NoSuchMethodException) {
                ignore.printStackTrace()
                HandlerHook.installed = true
            } catch (ignore: IllegalAccessException) {
                ignore.printStackTrace()
                HandlerHook.installed = true
            } catch (ignore: InvocationTargetException) {
                ignore.printStackTrace()
                HandlerHook.installed = true
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
                HandlerHook.installed = true
            }
        }

        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Glide is trimmed at the level the system passes in, while onLowMemory below clears
        // Glide's memory cache entirely.
        Glide.get(this).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    /**
     * BillingConfig is stored in BillingHelper.config before BillingHelper.repository is read. A
     * failed connect is caught so startup continues, and with debugEnabled set to false just
     * below, none of these log lines are written. The SKU provider is set after the connect
     * attempt, whether or not it succeeded.
     */
    private fun initBiilingHelper() {
        BillingConfig().apply {
            publicKey = "YOUR_PLAY_BILLING_PUBLIC_KEY"
            scope = AppCoroutineScope.instance
            application = this@WallpaperApplication
        }.also {
            BillingHelper.config = it
        }
        BillingLogger.debugEnabled = false
        val repository = BillingHelper.repository
        try {
            repository.clientManager.connect()
        } catch (t: Throwable) {
            if (BillingLogger.debugEnabled) {
                Log.d("Billing/Repository", "initBillingSdkClient: t = ${t.message}")
            }
        }
        if (BillingLogger.debugEnabled) {
            Log.d("Billing/Helper", "initBillingConfig: mConfig : ${BillingHelper.config}")
        }
        BillingHelper.repository.setSkuProvider(SubscriptionSkus.skus)
    }

}
