package statusbar

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * Status bar helpers. Screens draw behind a status bar of the given colour (0 = transparent) and
 * keep their content clear of it with a "fake status bar" view as tall as the real one.
 */
object StatusBarHeights {

    /** Height of the system status bar in pixels, 0 when the system does not say. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Lays the window out behind the status bar and paints the bar [color], with dark icons. */
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (color == 0) Color.TRANSPARENT else color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = setStatusBarColor(activity.window, color)

    @JvmStatic
    fun setup(activity: Activity, color: Int) = setStatusBarColor(activity.window, color)

    @JvmStatic
    fun apply(activity: Activity, color: Int) = setStatusBarColor(activity.window, color)

    @JvmStatic
    fun applyFakeStatusBar(activity: Activity, color: Int) = setStatusBarColor(activity.window, color)

    /** Sizes [fakeStatusBar] to the status bar height so the content below it starts under the bar. */
    @JvmStatic
    fun fitStatusBar(fakeStatusBar: View, activity: Activity) {
        val params = fakeStatusBar.layoutParams
        params.height = getStatusBarHeight()
        fakeStatusBar.layoutParams = params
    }

    @JvmStatic
    fun fitFakeStatusBar(fakeStatusBar: View, activity: Activity) = fitStatusBar(fakeStatusBar, activity)

    @JvmStatic
    fun setupFakeStatusBar(fakeStatusBar: View, activity: Activity) = fitStatusBar(fakeStatusBar, activity)
}

/** The fake status bar view sized to the status bar (as DiyUploadActivity calls it). */
fun View.applyStatusBarHeight(activity: Activity) = StatusBarHeights.fitStatusBar(this, activity)
