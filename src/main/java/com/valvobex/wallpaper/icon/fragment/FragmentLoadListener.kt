/*
 * Updates a hosting fragment's loading UI when a Glide image request finishes. Each callback
 * switches on the constructor's type and casts fragment to the matching class, so the two must
 * agree or the cast throws. For types 0 and 1, success and failure run identical steps; other
 * types react only on success. Both callbacks return false, so Glide keeps its own target
 * handling.
 */
package com.valvobex.wallpaper.icon.fragment

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.binding.ChatWallpaperBinding
import app.binding.FragmentWallpaperscreenBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.feed.WallpaperPreviewDialog

/**
 * type: 0 = ChatWallpaperFragment
 *       1 = WallpaperscreenFragment
 *       any other value = WallpaperPreviewDialog
 */
class FragmentLoadListener(
    private val fragment: Fragment,
    private val type: Int,
) : RequestListener<Drawable> {

    /**
     * For types 0 and 1 this repeats showLoadedImage step for step, so a failed load leaves the
     * same UI as a successful one.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        when (type) {
            0 -> {
                val frag = fragment as ChatWallpaperFragment
                // binding must be non-null when Glide calls back, or the !! throws and nothing
                // here catches it.
                frag.binding!!.process.isVisible = false
                val b = frag.binding!! as ChatWallpaperBinding
                b.loadingLayout.isVisible = false
                frag.pendingApply = true
                val b2 = frag.binding!! as ChatWallpaperBinding
                b2.homescreenOn.isVisible = true
            }
            1 -> {
                val frag = fragment as WallpaperscreenFragment
                frag.binding!!.process.isVisible = false
                val b = frag.binding!! as FragmentWallpaperscreenBinding
                b.loadingLayout.isVisible = false
                frag.isDownloading = true
                val b2 = frag.binding!! as FragmentWallpaperscreenBinding
                b2.homescreenOn.isVisible = true
                // Position 0 gets the lockscreen drawable; every other position gets the
                // homescreen one.
                if (frag.position == 0) {
                    val b3 = frag.binding!! as FragmentWallpaperscreenBinding
                    b3.homescreenOn.setImageResource(R.drawable.lockscreen)
                } else {
                    val b3 = frag.binding!! as FragmentWallpaperscreenBinding
                    b3.homescreenOn.setImageResource(R.drawable.homescreen)
                }
            }
        }
        // False means the failure is not consumed, so Glide still applies any error drawable to
        // the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false lets Glide place the drawable into the target after the UI update.
        if (type == 0 || type == 1) {
            showLoadedImage()
            return false
        }

        // Any other type is treated as a WallpaperPreviewDialog; a wrong class or any other
        // exception is swallowed and the view is left unchanged.
        try {
            val frag = fragment as WallpaperPreviewDialog
            // The content is shown only while the dialog is attached and not being torn down; the
            // safe calls skip the update when binding is null.
            if (frag.isAdded && !frag.isDetached && !frag.isRemoving) {
                frag.binding?.contentView?.isVisible = true
            }
        } catch (e: Exception) {
            // ignored
        }

        return false
    }

    /**
     * Called only for types 0 and 1, so any other type would match no branch here.
     */
    private fun showLoadedImage() {
        when (type) {
            0 -> {
                val frag = fragment as ChatWallpaperFragment
                frag.binding!!.process.isVisible = false
                val b = frag.binding!! as ChatWallpaperBinding
                b.loadingLayout.isVisible = false
                frag.pendingApply = true
                val b2 = frag.binding!! as ChatWallpaperBinding
                b2.homescreenOn.isVisible = true
            }
            1 -> {
                val frag = fragment as WallpaperscreenFragment
                frag.binding!!.process.isVisible = false
                val b = frag.binding!! as FragmentWallpaperscreenBinding
                b.loadingLayout.isVisible = false
                frag.isDownloading = true
                val b2 = frag.binding!! as FragmentWallpaperscreenBinding
                b2.homescreenOn.isVisible = true
                if (frag.position == 0) {
                    val b3 = frag.binding!! as FragmentWallpaperscreenBinding
                    b3.homescreenOn.setImageResource(R.drawable.lockscreen)
                } else {
                    val b3 = frag.binding!! as FragmentWallpaperscreenBinding
                    b3.homescreenOn.setImageResource(R.drawable.homescreen)
                }
            }
        }
    }
}
