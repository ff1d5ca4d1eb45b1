/*
 * Routes view clicks for many unrelated screens through one View.OnClickListener, whose integer
 * kind picks the handler at click time. The listener holds two untyped references, target and
 * argument, set at construction and cast inside the chosen branch, so each kind depends on the
 * caller pairing them with the types that branch expects. The branches cover Snackbar actions,
 * click throttling through view tags, list item clicks resolved by adapter position, and selection
 * highlighting. They also cover analytics logging before screen launches and opening a permission
 * settings page chosen from the device manufacturer. No state is shared between branches; whatever
 * persists across clicks lives in the objects passed in, such as view tags, adapter fields, a view
 * model flag and AppCache.
 */
package com.google.android.material.snackbar

import android.content.ComponentName
import android.content.Intent
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cache.AppCache
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.ThemeWallpaper
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.data.model.args.WatchVideoArgs
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.icon.ui.ThemeDetailActivity
import com.valvobex.wallpaper.misc.ad.AdHelper
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.PermissionPageUtils
import com.valvobex.wallpaper.ui.base.BaseView
import com.valvobex.wallpaper.ui.coins.WatchVideoDialogFragment
import com.valvobex.wallpaper.ui.diy.crop.AspectRatioAdapter
import com.valvobex.wallpaper.ui.diy.crop.CropResultCallback
import com.valvobex.wallpaper.ui.diy.photo.MultiTypeAdapter
import com.valvobex.wallpaper.ui.diy.photo.PhotoViewHolder
import com.valvobex.wallpaper.ui.feed.ViewPagerViewHolder
import com.valvobex.wallpaper.ui.main.MainFragment
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import com.valvobex.wallpaper.ui.subscribe.SubscribeAdapter
import com.valvobex.wallpaper.ui.subscribe.SubscribeViewHolder
import com.valvobex.wallpaper.ui.views.AlertDialogFragment
import com.valvobex.wallpaper.ui.views.FragmentBoundDialog
import adapter.MyDiyListAdapter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import app.internal.n

/**
 * Keeps kind, target and argument unchanged for its lifetime; each click re-reads them and casts
 * target and argument to the types its branch needs, so a wrong pairing fails with a
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
public class DispatchingClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : View.OnClickListener {

    /**
     * Dispatches purely on kind; any value not matched by a numbered branch falls to the last
     * branch, which expects a RecyclerView adapter and a ViewPagerViewHolder.
     */
    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                // A Snackbar action: the action's listener runs, then the bar is dismissed.
                (argument as View.OnClickListener).onClick(v)
                (target as Snackbar).dismiss()
            }

            // Throttles clicks: target is the view carrying two tags, the last click time and the
            // minimum gap in milliseconds, and argument is the block to run.
            1 -> {
                with((target as View)) {
                    val block = argument as Function1<View, Unit>
                    val currentTime = System.currentTimeMillis()
                    // A view with no last-time tag counts as last clicked at 0, so its first click
                    // always passes the gap check below.
                    val lastTime: Long =
                        getTag(R.id.triggerLastTimeKey) as Long? ?: 0L
                    val clickTimePeriod: Long = currentTime - lastTime
                    // With no delay tag the gap defaults to -1, which any non-negative period
                    // meets, so every click runs the block.
                    val triggerDelay = getTag(R.id.triggerDelayKey) as Long? ?: -1L

                    val triggerFlag: Boolean = clickTimePeriod >= triggerDelay
                    // The timestamp is stored even when the click is suppressed, so with a 500 ms
                    // delay, clicks at 1000, 1300 and 1600 run only the first: each later gap is
                    // 300, measured from the previous tap rather than from the last run.
                    setTag(R.id.triggerLastTimeKey, currentTime)
                    if (triggerFlag) {
                        block.invoke(this)
                    }
                }
            }

            // Passes argument, cast to ThemeWallpaper, to the callback held in target.
            2 -> {
                (target as Function1<ThemeWallpaper, Unit>).invoke(argument as ThemeWallpaper)
            }

            // The holder's bindingAdapterPosition is handed to BaseView.onItemClick as reported,
            // with no NO_POSITION check in this branch.
            3 -> {
                val h = target as RecyclerView.ViewHolder
                (argument as BaseView).onItemClick(h, h.bindingAdapterPosition)
            }

            // Shows the coin reward ad on the dialog's host activity, then makes the w_2.r call
            // with the dialog; only when args were supplied are source, the constant 101, balance
            // and the extra bundle passed to g_2.Z.
            4 -> {
                val watchVideoDialogFragment = target as WatchVideoDialogFragment
                val args = argument as WatchVideoArgs?
                val ad = CoinsRewardAd.INSTANCE
                // requireActivity throws if the dialog fragment is no longer attached, so this
                // branch relies on the click arriving while the dialog is still shown.
                val activity: FragmentActivity = watchVideoDialogFragment.requireActivity()
                ad.show(activity)
                w_2.r(watchVideoDialogFragment)
                if (args != null) {
                    g_2.Z(args.source, 101, args.balance, args.extraBundle)
                }
            }

            5 -> {

                // Applies the tapped shape path to the crop activity's overlay and moves the
                // selection highlight to the tapped view.
                val adapter: AspectRatioAdapter = target as AspectRatioAdapter
                val path: Path = argument as Path

                val callback: CropResultCallback = adapter.callback
                callback.activity.shapeOverlayView.setShapePath(
                    path
                )

                // The adapter keeps a single selectedView, and the previous one is cleared first
                // so at most one view appears selected; on the first tap it is null, and tapping
                // the same view twice deselects then reselects it, leaving it selected.
                if (adapter.selectedView != null){
                    adapter.selectedView!!.setSelected(false)
                }

                v.setSelected(true)
                adapter.selectedView = v

            }

            // Resolves the clicked DIY item by position from the adapter's current list.
            6 -> {
                val holder = target as RecyclerView.ViewHolder
                val adapter = argument as MyDiyListAdapter
                val position = holder.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, reported while the holder is detached or its
                // item was removed; indexing currentList with it would throw, so the click is
                // dropped.
                if (position != -1) {
                    val item = adapter.currentList[position]
                    // Items of any other type reach the listener as null together with their real
                    // position, so the listener has to handle a null wallpaper.
                    val wallpaper = if (item is DiyWallpaper) item else null
                    val listener = adapter.onItemClick
                    // With no onItemClick set on the adapter the click does nothing.
                    if (listener != null) {
                        listener.invoke(wallpaper, position)
                    }
                }
            }

            7 -> {
                val holder = target as PhotoViewHolder
                val adapter = argument as MultiTypeAdapter
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // puzzleGame is cast to an (item, position) callback; when it is null the safe
                    // call skips it, otherwise it receives the item at pos from adapter.items.
                    val settings = adapter.puzzleGame as Function2<Any?, Int, Unit>?
                    settings?.invoke(adapter.items[pos], pos)
                }
            }

            // Logs a w_theme click with source home and the wallpaper title before launching the
            // detail screen, so the event is recorded even if startActivity then throws.
            8 -> {
                val holder = target as ViewPagerViewHolder
                val wallpaper = argument as ThemeWallpaper
                val bundle = Bundle()
                bundle.putString(
                    "source",
                    "home"
                )
                bundle.putString("name", wallpaper.title)
                AnalyticsReporter.logEvent(
                    bundle,
                    "w_theme",
                    "click"
                )

                val context = holder.itemView.context
                // The wallpaper travels as the theme_wallpaper extra, so ThemeWallpaper has to
                // match one of Intent.putExtra's Parcelable or Serializable overloads.
                val intent = Intent(context, ThemeDetailActivity::class.java)
                intent.putExtra("theme_wallpaper", wallpaper)
                context.startActivity(intent)

            }

            9 -> {
                // Reuses the fragment's options-menu handling for a plain click; the Boolean
                // returned by onOptionsItemSelected is ignored.
                val mainFragment: MainFragment = target as MainFragment
                val menuItem: MenuItem = argument as MenuItem
                mainFragment.onOptionsItemSelected(menuItem)
            }

            10 -> {
                // target may be null; a null args, or a null wallpaper inside it, logs
                // Bundle.EMPTY for the history_click event instead of the bundle built by w_2.F.
                val wallpaperArgs = target as WallpaperArgs?
                val activity = argument as SetWpSuccessActivity
                val wallpaper = if (wallpaperArgs == null) null else wallpaperArgs.wallpaper
                val source = activity.source
                AnalyticsReporter.logEvent(
                    if (wallpaper != null) w_2.F(
                        null,
                        wallpaper,
                        source
                    ) else Bundle.EMPTY,
                    "set_success",
                    "history_click"
                )

                val intent = Intent(activity, MyWallpaperActivity::class.java)
                // The MyWallpaperArgs are put in AppCache under my_wallpaper_args before n.x
                // receives the activity and intent, so the cache entry already exists when that
                // call runs.
                val args = MyWallpaperArgs("set_success", "Diy")
                AppCache.put(args, "my_wallpaper_args")
                n.x(activity, intent)
            }

            // Moves the single selected position and redraws only the old and new rows rather than
            // the whole list.
            11 -> {
                val adapter = target as SubscribeAdapter
                val holder = argument as SubscribeViewHolder
                val pos = holder.bindingAdapterPosition
                val old = adapter.selectedPosition
                adapter.selectedPosition = pos
                // Tapping the already selected row makes old equal pos, so that row is notified
                // twice and the selection stays the same.
                adapter.notifyItemChanged(old)
                adapter.notifyItemChanged(pos)
            }

            // Handles the dialog's confirm click: it sets the settings-opened flag, builds a
            // manufacturer-specific settings intent, starts it, and dismisses the dialog.
            12 -> {
                val dialogFragment = target as AlertDialogFragment
                val dialog = argument as FragmentBoundDialog
                val callback = dialogFragment.callback
                // When the dialog has no callback nothing is launched, but the dialog is still
                // dismissed below.
                callback?.let {
                    val f = it.fragment
                    // The view model flag is set before the intent is built or started, so it
                    // stays true even if a launch below fails.
                    f.iconViewModel.openedPermissionSettings = true
                    val context = f.requireContext()
                    // Every contains call passes false for ignoreCase, so matching is
                    // case-sensitive; a manufacturer containing either of the first two names gets
                    // the default settings intent directly, otherwise the branches below are tried
                    // in order and the first match wins.
                    val rihtString = PermissionPageUtils.manufacturer
                    // Pick the vendor-specific permission page, falling back to the default settings page
                    val intent: Intent = if (!rihtString.contains("huawei", false) && !rihtString.contains("honor", false)) {

                        val display = Build.DISPLAY
                        // For other manufacturers, a build display string starting with the tested
                        // prefix also gets the default settings intent; upper-casing with
                        // Locale.ROOT keeps the device locale from changing the comparison.
                        if (display != null && display.uppercase(Locale.ROOT).startsWith("EMUI", false)) {
                            PermissionPageUtils.defaultSettingsIntent(context)
                        } else if (rihtString.contains("xiaomi", false)) {

                            // Reads a system property by running getprop and taking the first
                            // output line; an IOException or no output yields an empty string.
                            var reader: BufferedReader? = null
                            val version: String = try {
                                val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
                                reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                                reader.readLine() ?: ""
                            } catch (e: IOException) {
                                ""
                            } finally {
                                // The reader is closed in finally whether reading succeeded or
                                // not, and a close failure is swallowed so it cannot replace the
                                // value already chosen.
                                try {
                                    reader?.close()
                                } catch (e: IOException) {
                                    // failure to close is ignored
                                }
                            }
                            if (TextUtils.isEmpty(version)) {
                                PermissionPageUtils.defaultSettingsIntent(context)
                            } else {
                                val versionCode = try {
                                    // Drops the first character and parses the rest, so V12 gives
                                    // 12 and V8 gives 8; a one-character or non-numeric remainder
                                    // throws NumberFormatException, which is printed and turned
                                    // into null.
                                    version.substring(1).toInt()
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                    null
                                }
                                // A parsed 12 takes the explicit editor component below, 7 or 8
                                // get the same action with no component so the system resolves it,
                                // and 6 or lower, like a failed parse, get the default settings
                                // intent.
                                if (versionCode == null) {
                                    PermissionPageUtils.defaultSettingsIntent(context)
                                } else if (versionCode >= 9) {
                                    Intent("miui.intent.action.APP_PERM_EDITOR").setComponent(
                                        ComponentName(
                                            "com.miui.securitycenter",
                                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                        )
                                    )
                                        .putExtra("extra_pkgname", context.packageName)
                                } else if (versionCode >= 7) {
                                    Intent("miui.intent.action.APP_PERM_EDITOR").putExtra(
                                        "extra_pkgname",
                                        context.packageName
                                    )
                                } else {
                                    PermissionPageUtils.defaultSettingsIntent(context)
                                }
                            }
                        } else if (rihtString.contains("oppo", false)) {
                            // Starts with one explicit launcher component and probes it with
                            // queryIntentActivities; an empty result or any exception clears
                            // sucessFlag, and the component is swapped for the fallback without
                            // probing the fallback itself.
                            val appIntent = Intent()
                            appIntent.putExtra("packageName", context.packageName)
                            appIntent.setClassName(
                                "com.oppo.launcher",
                                "com.oppo.launcher.shortcut.ShortcutSettingsActivity"
                            )
                            var sucessFlag = true
                            try {
                                val list =
                                    context.packageManager.queryIntentActivities(
                                        appIntent,
                                        65536
                                    )
                                if (list.size <= 0) {
                                    sucessFlag = false
                                }
                            } catch (e: Exception) {
                                sucessFlag = false
                            }
                            if (!sucessFlag){
                                appIntent.component =
                                    ComponentName(
                                        "com.color.safecenter",
                                        "com.color.safecenter.permission.PermissionManagerActivity"
                                    )
                            }
                            appIntent
                        } else if (rihtString.contains("vivo", false)) {
                            // Follows the same probe-then-fallback pattern as the previous branch,
                            // but here the package name goes under the lowercase key packagename.
                            val appIntent = Intent()
                            appIntent.putExtra("packagename", context.packageName)
                            appIntent.setComponent(
                                ComponentName(
                                    "com.bbk.launcher2",
                                    "com.bbk.launcher2.installshortcut.PurviewActivity"
                                )
                            )
                            var sucessFlag = true
                            try {
                                val list =
                                    context.packageManager.queryIntentActivities(
                                        appIntent,
                                        65536
                                    )
                                if (list.size <= 0) {
                                    sucessFlag = false
                                }
                            } catch (e: Exception) {
                                sucessFlag = false
                            }
                            if (!sucessFlag) {
                                // The fallback component depends on the API level: 24 and above
                                // gets the first fallback, lower levels the second.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    appIntent.component =
                                        ComponentName(
                                            "com.vivo.permissionmanager",
                                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                                        )
                                } else {
                                    appIntent.component =
                                        ComponentName(
                                            "com.iqoo.secure",
                                            "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
                                        )
                                }
                            }
                            appIntent
                        } else if (rihtString.contains("meizu", false)) {
                            // From API 24 this branch yields the default settings intent; only
                            // older versions get the explicit security-app component.
                            if (Build.VERSION.SDK_INT >= 24) {
                                PermissionPageUtils.defaultSettingsIntent(context)
                            } else {
                                Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra(
                                    "packageName",
                                    context.packageName
                                ).setComponent(
                                    ComponentName(
                                        "com.meizu.safe",
                                        "com.meizu.safe.security.AppSecActivity"
                                    )
                                )
                            }
                        } else if (rihtString.contains("meizu", false)) {
                            if (Build.VERSION.SDK_INT >= 25) {
                                PermissionPageUtils.defaultSettingsIntent(context)
                            } else {
                                Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra(
                                    "packageName",
                                    context.packageName
                                ).setComponent(
                                    ComponentName(
                                        "com.meizu.safe",
                                        "com.meizu.safe.security.AppSecActivity"
                                    )
                                )
                            }
                        } else if (rihtString.contains("sony", false)) {
                            // The remaining matched branches build explicit-component intents
                            // without probing them, so a missing component shows up only when
                            // startActivity throws below.
                            Intent().putExtra("packageName", context.packageName).setComponent(
                                ComponentName(
                                    "com.sonymobile.cta",
                                    "com.sonymobile.cta.SomcCTAMainActivity"
                                )
                            )
                        } else if (rihtString.contains("LG", false)) {
                            Intent("android.intent.action.MAIN").putExtra(
                                "packageName",
                                context.packageName
                            ).setComponent(
                                ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.Settings\$AccessLockSummaryActivity"
                                )
                            )
                        } else if (rihtString.contains("LeMobile", false)) {
                            Intent("android.intent.action.MAIN").putExtra(
                                "packageName",
                                context.packageName
                            ).setComponent(
                                ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.Settings\$AccessLockSummaryActivity"
                                )
                            )
                        } else {
                            // A manufacturer matching none of the names falls back to the default
                            // settings intent.
                            PermissionPageUtils.defaultSettingsIntent(context)
                        }

                    } else {

                        PermissionPageUtils.defaultSettingsIntent(context)

                    }
                    // If the chosen intent cannot be started, the trace is printed and the default
                    // settings intent is started instead; that second start is not wrapped, so an
                    // exception from it leaves onClick before dialog.dismiss runs.
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        context.startActivity(PermissionPageUtils.defaultSettingsIntent(context))
                    }
                }
                // Runs after the callback block, so the dialog closes whether or not a callback
                // was set.
                dialog.dismiss()
            }

            else -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = argument as ViewPagerViewHolder
                holder.adapterPosition
            }
        }
    }
}
