/*
 * Receives the bitmap Glide downloads for the chat wallpaper and saves it to the gallery in a
 * main-dispatcher coroutine in the fragment's lifecycle scope; on failure it re-enables the apply
 * button and shows a download-failed toast.
 */
package com.valvobex.wallpaper.icon.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatWallpaperImageTarget(private val fragment: ChatWallpaperFragment) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.lifecycleScope.launch(Dispatchers.Main) { saveImageToGallery(fragment, resource) }
    }


    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.requireBinding().applyButton.isEnabled = true
        fragment.showDownloadFailedToast()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
