/*
 * Screen-size helpers that cache their values. The width is read once, when the object loads, from
 * the system display metrics. The height comes from the window manager on the first call, and the
 * aspect ratio is derived from the two. Zero means the value has not been computed yet, so a
 * getter computes again until it stores a non-zero result.
 */
package com.valvobex.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

object DisplayUtils {

    @JvmField
    val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    var screenHeight: Int = 0

    var aspectRatio: Float = 0f

    @JvmStatic
    fun dpToPx(dp: Int): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Multiplies by the density scale; for example, 16 dp at density 2.75 gives 44f.
        val px = dp * displayMetrics.density
        return px
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        if (0 == screenHeight) {
            val windowManager =
                context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // On R and later this reads the current window bounds; on older versions it reads the
            // real size of the default display, which includes the system bars.
            screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds.height()
            } else {
                windowManager.defaultDisplay.run {
                    val point = Point()
                    getRealSize(point)
                    point.y
                }
            }
        }
        return screenHeight
    }

    @JvmStatic
    fun getScreenAspectRatio(context: Context): Float {
        if (0f == aspectRatio) {
            // For example, a width of 1080 and a height of 2400 give 0.45.
            aspectRatio = screenWidth.toFloat() / getScreenHeight(context)
        }
        return aspectRatio
    }

}
