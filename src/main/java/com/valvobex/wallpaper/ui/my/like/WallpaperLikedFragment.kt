/*
 * Shows liked wallpapers in a three-column grid, driven by LiveData from WallpaperLikedViewModel.
 * Every onStart reloads the list. A result is submitted to the adapter and may log an analytics
 * event, an error swaps the grid for the empty layout, and an empty event requests a native ad
 * that NativeAdLoadedAction inserts into the list. The empty layout gets its own callbacks for
 * starting a load and for attaching an ad to its container. onDestroy destroys the "my_native"
 * registry entry and clears the card registry.
 */
package com.valvobex.wallpaper.ui.my.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import app.binding.WallpaperListBinding
import com.valvobex.wallpaper.icon.fragment.FeedSpanSizeLookup
import com.valvobex.wallpaper.misc.ad.CardRegistry
import com.valvobex.wallpaper.misc.ad.MyNativeSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseBindingFragment
import com.valvobex.wallpaper.ui.my.MyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.MyWallpaperViewModel
import com.valvobex.wallpaper.ui.my.OpenDetailsData
import com.valvobex.wallpaper.data.model.Wallpaper
import config.RemoteConfig
import ads.AdRegistry

class WallpaperLikedFragment : BaseBindingFragment<WallpaperListBinding>() {

    /**
     * This is public because NativeAdLoadedAction reads and writes its _likedResult directly.
     */
    val likedViewModel by viewModels<WallpaperLikedViewModel> { viewModelFactory() }
    private val sharedViewModel by activityViewModels<MyWallpaperViewModel>()
    private val adManager = CardRegistry()
    @JvmField val wallpaperAdapter = MyWallpaperListAdapter(1, adManager)
    /**
     * This is read from the "source" argument in initViews, falls back to empty, and is sent as an
     * analytics dimension.
     */
    private var source = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperListBinding {
        return WallpaperListBinding.inflate(inflater, container)
    }

    override fun initViews() {
        source = arguments?.getString("source") ?: ""
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerList.apply {
            layoutManager = gridLayoutManager
            adapter = wallpaperAdapter
            setHasFixedSize(true)
        }
        (binding.recyclerList.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            FeedSpanSizeLookup(this, 2)
    }

    override fun initObserves() {
        binding.emptyLayout.apply {
            // This is posted to the activity-scoped view model, so handling the start request
            // happens outside this fragment.
            startClick = {
                sharedViewModel.loadState.value = OneShotEvent(1)
            }
            // An ad that is already loaded is attached at once. Otherwise a listener that holds
            // this container is registered before show, so the ad lands in this container when it
            // loads.
            addNativeAdCallBack = {
                if (MyNativeSlot.INSTANCE.isLoaded()) {
                    MyNativeSlot.INSTANCE.attachNativeAd(it, viewLifecycleOwner.lifecycle)
                } else {
                    val listener = NativeAdLoadedAction(it, this@WallpaperLikedFragment)
                    MyNativeSlot.INSTANCE.addListener(listener)
                    MyNativeSlot.INSTANCE.show(requireActivity())
                }
            }
            // Inside apply this refers to the empty layout, which observes the view lifecycle
            // rather than the fragment lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        wallpaperAdapter.itemClickListener = {
            val wallpapers = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
                listOf(it)
            } else {
                val localAdapter = binding.recyclerList.adapter as MyWallpaperListAdapter
                localAdapter.currentList.filterIsInstance<Wallpaper>()
            }
            sharedViewModel.refreshState.value =
                OneShotEvent(OpenDetailsData(1, it, wallpapers))
        }

        likedViewModel.loadingStateView.observe(viewLifecycleOwner) { visible ->
            binding.loadingBar.isVisible = visible
        }
        likedViewModel.errorEventView.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                // On an error, the loading bar and grid are hidden and the empty layout is shown
                // in their place.
                binding.apply {
                    loadingBar.isVisible = false
                    recyclerList.isVisible = false
                    emptyLayout.isVisible = true
                }
            },
        )
        likedViewModel.likedResultView.observe(viewLifecycleOwner) {
            wallpaperAdapter.submitList(it.first)
            if (it.second) {
                // The count is the full list size, so it includes any ad item already in the list.
                val likedCount = it.first.size
                val dimensions = Bundle().apply {
                    putString("cnt", likedCount.toString())
                    putString("source", source)
                }
                AnalyticsReporter.logEvent(dimensions, "liked", "show")
            }
        }
        likedViewModel.emptyEventView.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                // A null parent makes the listener insert the loaded ad into the list rather than
                // into a container.
                val listener = NativeAdLoadedAction(null, this@WallpaperLikedFragment)
                MyNativeSlot.INSTANCE.addListener(listener)
                MyNativeSlot.INSTANCE.show(requireActivity())
            },
        )
    }

    override fun onDestroy() {
        // The cached ad is destroyed here, before the adapter's card registry is cleared.
        AdRegistry.items.find { it.oid == "my_native" }?.destroy()
        adManager.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every start refreshes the list each time the fragment becomes visible
        // again.
        likedViewModel.getLikedWallpaper()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
