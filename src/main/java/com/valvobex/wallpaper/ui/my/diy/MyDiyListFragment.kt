/*
 * Shows the user's DIY wallpapers in a three-column grid, with a loading bar, an empty layout and
 * one native ad. initViews builds the adapter and grid. initObserves wires clicks, the empty
 * layout's ad slot and the view model's LiveData into the UI. listAdapter is lateinit, so
 * initViews must run before initObserves. onStart asks the view model for the list. When
 * showAdEvent fires, a loaded ad is spliced into that same list and republished.
 */
package com.valvobex.wallpaper.ui.my.diy

import adapter.MyDiyListAdapter
import ads.AdRegistry
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.g_2
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.icon.fragment.FeedSpanSizeLookup
import com.valvobex.wallpaper.misc.ad.CardRegistry
import com.valvobex.wallpaper.misc.ad.MyNativeSlot
import com.valvobex.wallpaper.misc.report.logEvent
import com.valvobex.wallpaper.ui.base.BaseBindingFragment
import com.valvobex.wallpaper.ui.my.MyWallpaperViewModel
import app.binding.WallpaperListBinding
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import app.ads.model.MaxNativeAdHolder

class MyDiyListFragment : BaseBindingFragment<WallpaperListBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val diyViewModel by viewModels<MyDiyViewModel>()
    private val viewModel by activityViewModels<MyWallpaperViewModel>()
    private val nativeAdLoader = CardRegistry()
    lateinit var listAdapter: MyDiyListAdapter
    private var source = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WallpaperListBinding.inflate(inflater, container)

    override fun initViews() {
        // A missing "source" argument becomes an empty string.
        source = arguments?.getString("source") ?: ""
        listAdapter = MyDiyListAdapter(nativeAdLoader)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerList.run {
            this.layoutManager = layoutManager
            adapter = listAdapter
            setHasFixedSize(true)
            val lm = binding.recyclerList.layoutManager as? GridLayoutManager
            lm?.spanSizeLookup = FeedSpanSizeLookup(this@MyDiyListFragment, 1)
        }
    }

    override fun initObserves() {
        binding.emptyLayout.apply {
            startClick = {
                viewModel.actionState.value = OneShotEvent(-1)
            }
            // If the shared slot already holds an ad, it is attached at once. Otherwise a listener
            // attaches it to this parent on load, and show starts the request.
            val onAdLoadedAction: (ViewGroup) -> Unit = { parent ->
                // 缓存
                if (MyNativeSlot.INSTANCE.isLoaded()) {
                    MyNativeSlot.INSTANCE.attachNativeAd(parent, viewLifecycleOwner.lifecycle)
                } else {
                    // 首次加载回调
                    MyNativeSlot.INSTANCE.addListener(OnAdLoadedAction(parent))
                    MyNativeSlot.INSTANCE.show(requireActivity())
                }
            }
            addNativeAdCallBack = onAdLoadedAction
        }.also {
            // Registering the empty layout as an observer ties it to the fragment's lifecycle.
            lifecycle.addObserver(it)
        }
        listAdapter.onItemClick = { wallpaper, _ ->
            wallpaper?.also {
                viewModel.eventState.value = OneShotEvent(it)
                logEvent(null, "diy", "w_click")
            }
        }

        diyViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingBar.isVisible = isLoading
        }

        // The empty state overrides everything else: the loading bar and list are hidden and the
        // empty layout is shown.
        diyViewModel.emptyState.observe(viewLifecycleOwner, OneTimeObserver {
            binding.loadingBar.isGone = true
            binding.recyclerList.isGone = true
            binding.emptyLayout.isVisible = true
            g_2.a0(0, source)
        })

        // The state is a pair of items and a hasMore flag. g_2.a0 gets the item count only when
        // hasMore is true.
        diyViewModel.itemsState.observe(viewLifecycleOwner) { (items, hasMore) ->
            listAdapter.setItems(items)
            if (hasMore) {
                g_2.a0(items.size, source)
            }
        }

        diyViewModel.showAdEvent.observe(viewLifecycleOwner, OneTimeObserver {
            // A null parent tells the listener to insert the ad into the feed rather than into a
            // view.
            MyNativeSlot.INSTANCE.addListener(OnAdLoadedAction(null))
            MyNativeSlot.INSTANCE.show(requireActivity())
        })
    }

    /**
     * This listener has two modes. With a parent, it attaches the slot's ad to that view. With a
     * null parent, it adds the ad as a feed item.
     */
    private inner class OnAdLoadedAction(private val parent: ViewGroup?) : adlistener.BaseAdListener() {
        override fun onAdLoaded(oid: String) {
            if (parent == null) {
                // Insert one native ad before the last item when the list has none yet
                diyViewModel.mutableItemsState.value?.let { (feedItems, _) ->
                    val nativeCount =
                        feedItems.filterIsInstance<NativeItem>().size
                    val maxNativeCount =
                        feedItems.filterIsInstance<MaxNativeItem>().size
                    // The ad is inserted only when the feed has no ad item of either kind. For
                    // example, five wallpapers with no ads get the ad at index 4, so the last
                    // wallpaper stays last in a list of six.
                    if (nativeCount + maxNativeCount < 1) {
                        val nativeAd = AdRegistry.items
                            .firstOrNull { it.oid == "my_native" }
                            ?.cache?.getAd()
                        if (nativeAd is NativeAd) {
                            feedItems.add(feedItems.lastIndex, NativeItem(nativeAd))
                        } else if (nativeAd is MaxNativeAdHolder) {
                            feedItems.add(feedItems.lastIndex, MaxNativeItem(nativeAd))
                        }
                        // The list is changed in place and then re-posted with hasMore set to
                        // false. The items observer therefore refreshes the adapter and skips
                        // g_2.a0.
                        diyViewModel.mutableItemsState.value = Pair(feedItems, false)
                    }
                }
            } else {
                // After the view is destroyed this is null, and the late load is dropped.
                val owner = viewLifecycleOwnerLiveData.value ?: return
                MyNativeSlot.INSTANCE.attachNativeAd(parent, owner.lifecycle)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the fragment reloads the list.
        diyViewModel.getDiyList()
    }
}
