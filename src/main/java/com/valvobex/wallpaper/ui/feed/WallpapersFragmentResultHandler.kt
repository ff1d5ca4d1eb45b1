/*
 * Receives results for a wallpapers fragment from two sources. An activity result marked with
 * "refresh_data" triggers a refresh of the view model's wallpaper state. The preview dialog's
 * "to_wallpaper_detail" fragment result opens the detail for the fragment's current wallpaper.
 */
package com.valvobex.wallpaper.ui.feed

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WallpapersFragmentResultHandler(
    private val fragment: AbstractWallpapersFragment,
) : ActivityResultCallback<ActivityResult>,
    FragmentResultListener {
    override fun onActivityResult(result: ActivityResult) {
        // A refresh runs only for `RESULT_OK` with the `refresh_data` extra set to true.
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra(
                "refresh_data",
                false
            ) == true
        ) {
            // Setting `loading` just before the check means the refresh always launches here. This
            // uses the same flag handling as the navigation listener.
            fragment.viewModel.loading = true
            fragment.viewModel.apply {
                if (loading) {
                    loading = false
                    viewModelScope.launch {
                        refreshWallpaperState(this@apply)
                    }
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Any other value, or a missing one, is ignored. The detail opens only when
        // `currentWallpaper` is not null.
        when (result.getString("result_detail_code")) {
            "to_wallpaper_detail" -> {
                fragment.currentWallpaper?.let {
                    fragment.openDetail(it)
                }
            }
        }
    }
}
