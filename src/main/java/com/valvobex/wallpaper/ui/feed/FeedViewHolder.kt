/*
 * Lazily caches the parallax, gravity and video tag drawables in file-level variables. Each getter
 * loads its drawable on first use and then returns that same instance. clearViewHolderCaches drops
 * all three, so the next getter call reloads them from resources.
 */
package com.valvobex.wallpaper.ui.feed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.valvobex.wallpaper.R

// Tag drawables are loaded once from the application context and shared by all view holders.
private var gravityTagDrawable: Drawable? = null
private var parallaxTagDrawable: Drawable? = null

private var videoTagDrawable: Drawable? = null

internal fun getGravityTagDrawable(context: Context): Drawable? {
    // A null result from ContextCompat.getDrawable leaves the field null, so the load is tried
    // again on the next call.
    if (gravityTagDrawable == null) {
        gravityTagDrawable = ContextCompat.getDrawable(context.applicationContext, R.drawable.ic_gravity_tag)
    }
    return gravityTagDrawable
}

internal fun getParallaxTagDrawable(context: Context): Drawable? {
    if (parallaxTagDrawable == null) {
        parallaxTagDrawable = ContextCompat.getDrawable(context.applicationContext, R.drawable.ic_parallax_tag)
    }
    return parallaxTagDrawable
}

internal fun getVideoTagDrawable(context: Context): Drawable? {
    if (videoTagDrawable == null) {
        videoTagDrawable = ContextCompat.getDrawable(context.applicationContext, R.drawable.ic_video_tag)
    }
    return videoTagDrawable
}

fun clearViewHolderCaches() {
    videoTagDrawable = null
    parallaxTagDrawable = null
    gravityTagDrawable = null
}
