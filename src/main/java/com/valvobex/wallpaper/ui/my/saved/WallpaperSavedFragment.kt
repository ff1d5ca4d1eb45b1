/*
 * Shows the user's saved wallpapers in a three-column grid fed by a fragment-scoped view model,
 * and passes clicks and empty-state actions to the activity-scoped MyWallpaperViewModel as
 * OneShotEvents. onStart asks for the saved list each time the fragment starts. The wallpaperList
 * LiveData pushes each (list, isFirstPage) pair into the adapter, and first pages are reported as
 * a "history" show event. The "my_native" ad is either attached to the empty layout or added to
 * the list as a single ad row by writing a new pair back to that same LiveData. onDestroy destroys
 * that ad slot and clears the CardRegistry shared with the adapter.
 */
package com.valvobex.wallpaper.ui.my.saved

import ads.AdRegistry as AdSlotRegistry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.g_2
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.loader.AdLoadListener
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.icon.fragment.FeedSpanSizeLookup
import com.valvobex.wallpaper.misc.ad.CardRegistry
import com.valvobex.wallpaper.misc.ad.MyNativeSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.runOnMainThread
import com.valvobex.wallpaper.ui.base.BaseBindingFragment
import com.valvobex.wallpaper.ui.my.MyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.MyWallpaperViewModel
import com.valvobex.wallpaper.ui.my.OpenDetailsData
import config.RemoteConfig
import app.binding.WallpaperListBinding
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import kotlin.Pair
import app.internal.n
import app.ads.model.MaxNativeAdHolder as MaxNativeAdWrapper

class WallpaperSavedFragment : BaseBindingFragment<WallpaperListBinding>() {

    /**
     * Scoped to this fragment, while myViewModel is shared with the host activity and carries the
     * fragment's events out to it.
     */
    private val savedViewModel: WallpaperSavedViewModel by viewModels { g_2.A(this) }
    private val myViewModel: MyWallpaperViewModel by activityViewModels()

    /**
     * The same instance is handed to the adapter and cleared in onDestroy.
     */
    private val adManager = CardRegistry()
    @JvmField val adapter = MyWallpaperListAdapter(0, adManager)

    /**
     * Read from the arguments in initViews, with empty as the default, and used only as the
     * "source" analytics parameter.
     */
    private var source: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WallpaperListBinding {
        return WallpaperListBinding.inflate(inflater, container)
    }

    override fun onDestroy() {
        // If no registered slot has this oid, nothing is destroyed, but the card registry is still
        // cleared.
        val myNative = AdSlotRegistry.items.firstOrNull { it.oid == "my_native" }
        myNative?.destroy()
        adManager.clear()
        super.onDestroy()
    }

    override fun initViews() {
        source = arguments?.getString("source") ?: ""
        // FeedSpanSizeLookup below is given the same span count of 3, so the two values must
        // change together.
        val manager = GridLayoutManager(requireContext(), 3)
        binding.recyclerList.apply {
            layoutManager = manager
            adapter = this@WallpaperSavedFragment.adapter
            setHasFixedSize(true)
        }
        (binding.recyclerList.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            FeedSpanSizeLookup(this, 3)
    }

    override fun initObserves() {
        binding.emptyLayout.startClick = {
            myViewModel.loadState.value = OneShotEvent(0)
        }
        // An ad that is already loaded is attached right away. Otherwise the ad is loaded with
        // this parent, so it goes into the empty layout and not into the list.
        binding.emptyLayout.addNativeAdCallBack = { parent ->
            if (MyNativeSlot.INSTANCE.isLoaded()) {
                MyNativeSlot.INSTANCE.attachNativeAd(parent, viewLifecycleOwner.lifecycle)
            } else {
                loadMyWallpaperNativeAd(parent)
            }
        }
        // Observes the fragment's lifecycle, not the view's lifecycle.
        lifecycle.addObserver(binding.emptyLayout)

        adapter.itemClickListener = {
            val list = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
                listOf(it)
            } else {
                (binding.recyclerList.adapter as MyWallpaperListAdapter).currentList
                    .filterIsInstance<Wallpaper>()
            }
            val data = OpenDetailsData(0, it, list)
            myViewModel.refreshState.value = OneShotEvent(data)
        }

        val loadingObserver = Observer<Boolean> {
            binding.loadingBar.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        savedViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)

        savedViewModel.showEmpty.observe(viewLifecycleOwner, OneTimeObserver {
            n.r(binding.loadingBar)
            n.r(binding.recyclerList)
            n.H(binding.emptyLayout)
        })

        savedViewModel.wallpaperList.observe(viewLifecycleOwner, Observer {
            // If the first page holds 12 items, "cnt" is "12". Pairs posted after an ad is
            // inserted carry false, so they are not reported again.
            val (list, isFirstPage) = it
            adapter.submitList(list)
            if (isFirstPage) {
                val bundle = Bundle()
                bundle.putString("cnt", list.size.toString())
                bundle.putString("source", source)
                AnalyticsReporter.logEvent(bundle, "history", "show")
            }
        })

        // A null parent means the loaded ad is added to the list.
        savedViewModel.loadNativeAd.observe(viewLifecycleOwner, OneTimeObserver {
            loadMyWallpaperNativeAd(null)
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is reloaded whenever the fragment becomes visible
        // again.
        savedViewModel.getSavedWallpaper()
    }

    /**
     * Loads the "my" native ad. With a [parent] the ad is shown in it once loaded;
     * without one it is inserted into the saved list if the list holds no ad yet.
     */
    private fun loadMyWallpaperNativeAd(parent: ViewGroup?) {
        MyNativeSlot.INSTANCE.addListener(object : AdLoadListener() {
            override fun onAdLoaded() {
                // LiveData.value may only be set on the main thread, and the load callback is not
                // assumed to arrive there.
                runOnMainThread {
                    if (parent == null) {
                        val liveData = savedViewModel.mutableWallpaperList
                        val pair = liveData.value
                        if (pair != null) {
                            // A copy, so the adapter's differ sees a new list with the ad row.
                            val list = pair.first.toMutableList()
                            val nativeCount = list.filterIsInstance<NativeItem>().size
                            // An ad row is added only when the list has no NativeItem or
                            // MaxNativeItem. For example, a list with one NativeItem gives 0 + 1,
                            // which is not less than 1, so it is skipped and repeated callbacks
                            // never stack ad rows.
                            if (list.filterIsInstance<MaxNativeItem>().size + nativeCount < 1) {
                                val ad = AdSlotRegistry.items
                                    .firstOrNull { it.oid == "my_native" }
                                    ?.cache
                                    ?.getAd()
                                if (ad is NativeAd) {
                                    list.add(g_2.r(list), NativeItem(ad))
                                } else if (ad is MaxNativeAdWrapper) {
                                    list.add(g_2.r(list), MaxNativeItem(ad))
                                }
                                // Passing false keeps the wallpaperList observer from logging a
                                // second "history" show event.
                                liveData.value = Pair(list, false)
                            }
                        }
                    } else {
                        // viewLifecycleOwnerLiveData holds null once the view is destroyed, and in
                        // that case the ad is not attached.
                        viewLifecycleOwnerLiveData.value?.let {
                            MyNativeSlot.INSTANCE.attachNativeAd(parent, it.lifecycle)
                        }
                    }
                }
            }
        })
        MyNativeSlot.INSTANCE.load(requireActivity())
    }

}
