/*
 * Fakes a download as progress values on data: three steps 600 ms apart, then 100.
 */
package com.valvobex.wallpaper.ui.setas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperDownloadViewModel : ViewModel() {
    private val _data = MutableLiveData<Int>()
    val data: LiveData<Int> = _data

    fun downloadWallpaper() {
        viewModelScope.launch {
            var progress = 0
            // Simulated progress: three random steps, then completion
            repeat(3) {
                delay(600L)
                // Each step adds 0 to 33, e.g. 0 → 20 → 45 → 70, so values stay below 100 until
                // the final set.
                progress = (progress..progress + 33).random()
                _data.value = progress
            }
            _data.value = 100
        }
    }
}
