/*
 * Shows a made-up download progress for a dialog: a coroutine in the view model's scope posts
 * random, rising values to the `progress` LiveData every second and ends at 100.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class DialogWallpaperDownloadViewModel : androidx.lifecycle.ViewModel() {
    val progress = androidx.lifecycle.MutableLiveData<Int>()

    fun downloadWallpaper() {
        viewModelScope.launch {
            // Raises the progress in three random steps of up to 33, then reports completion.
            var value = 0
            repeat(3) {
                delay(500)
                // The range is inclusive, so a step can add zero; after three steps the value is
                // at most 99, and the final 100 is always set separately.
                value = (value..value + 33).random(Random)
                progress.value = value
                delay(500)
            }
            progress.value = 100
        }
    }
}
