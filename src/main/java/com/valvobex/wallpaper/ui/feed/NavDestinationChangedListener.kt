/*
 * Handles navigation destination changes for three kinds of owner, chosen by `type`. Type 0 is a
 * wallpapers fragment whose view model is refreshed once on returning to the main screen. Type 1
 * is the main activity, whose toolbar icon and drawer lock follow the destination. Any other type
 * hands off to `MainFragment`. `owner` is cast to match `type`, so the two must be passed together
 * correctly.
 */
package com.valvobex.wallpaper.ui.feed

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.main.MainFragment
import kotlinx.coroutines.launch

class NavDestinationChangedListener(
    private val owner: Any,
    private val type: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (type) {
            0 -> {
                val fragment = owner as AbstractWallpapersFragment
                // This checks the fragment's own nav controller for its current destination, not
                // the `destination` argument.
                if (fragment.findNavController().currentDestination?.id == R.id.main_fragment) {
                    fragment.viewModel.apply {
                        // `loading` works as a pending-refresh flag. Leaving the main screen sets
                        // it, and the first return clears it and launches a single refresh.
                        if (loading) {
                            loading = false
                            viewModelScope.launch {
                                refreshWallpaperState(this@apply)
                            }
                        }
                    }
                } else {
                    fragment.viewModel.loading = true
                }
            }
            1 -> {
                val activity = owner as MainActivity
                // Top-level destinations get the menu icon; every other destination gets the back
                // icon.
                val isPrimaryDestination = activity.appBarConfiguration.topLevelDestinations.contains(
                    destination.id
                )
                if (isPrimaryDestination) {
                    activity.binding.toolbar.setNavigationIcon(R.drawable.ic_menu)
                } else {
                    activity.binding.toolbar.setNavigationIcon(R.drawable.ic_wallpaper_detail_back)
                }
                // The drawer can be swiped open only on the main fragment; everywhere else it is
                // locked closed.
                activity.binding.drawer.setDrawerLockMode(if (destination.id == R.id.main_fragment) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            else -> {
                MainFragment.handleDestinationChanged(owner as MainFragment, controller, destination)
            }
        }
    }
}
