/*
 * Shows a wallpaper feed in a six-span grid RecyclerView, backed by a WallpapersViewModel built
 * from viewModelFactory(). onCreateView inflates the binding, reserves bottom space for the banner
 * and shares a recycled view pool with the parent; onViewCreated then wires the adapter, span
 * lookup, infinite scroll, LiveData observers and result handling. ViewModel events drive the
 * view: list submissions, detail opening, scrolling and filling ad placeholders. onResume fills
 * placeholders near the viewport and strips every ad row once ad removal is owned, while a
 * navigation listener is registered only between onResume and onPause.
 */
package com.valvobex.wallpaper.ui.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdRegistry
import cache.AppCache
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import com.valvobex.wallpaper.data.source.WallpaperPage
import com.valvobex.wallpaper.misc.ad.CardRegistry
import com.valvobex.wallpaper.misc.ad.MainBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.BaseFragment
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import databinding.WallpapersFragmentBinding
import app.ads.model.MaxNativeAdHolder

abstract class AbstractWallpapersFragment : BaseFragment() {

    private var _binding: WallpapersFragmentBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding: WallpapersFragmentBinding
        get() = _binding!!

    val viewModel: WallpapersViewModel by viewModels {
        viewModelFactory()
    }

    var listAdapter: WallpapersAdapter by autoCleared()

    /**
     * Lives for the whole fragment, not the view: it is cleared in onDestroy, so it survives view
     * recreation while the adapter is rebuilt.
     */
    private val adHelper: CardRegistry = CardRegistry()

    var currentWallpaper: Wallpaper? = null

    /**
     * Converted through WallpaperPage.COMPANION.toSource before it is sent with the detail intent
     * and analytics.
     */
    abstract val source: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WallpapersFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Bottom padding is added only when the bottom native banner placement is enabled;
        // otherwise it is 0.
        val bottomNativePaddingBottom = if (AdRegistry.isEnabled(MainBottomNativeBannerSlot.INSTANCE.placementId)) {
            resources.getDimensionPixelSize(R.dimen.wallpaper_feed_padding_bottom)
        } else 0
        binding.wallpapersRecyclerView.run {
            // Keeps the existing left, top and right padding and changes only the bottom.
            setPadding(paddingLeft, paddingTop, paddingRight, bottomNativePaddingBottom)
        }

        // support reuse page item view.
        val adapter = parentFragment?.view?.tag as? RecyclerView.RecycledViewPool
        // When the parent's view tag is not a RecycledViewPool, including when it is null, this
        // list keeps its own pool.
        if (adapter != null) {
            binding.wallpapersRecyclerView.setRecycledViewPool(adapter)
        }

        return binding.root
    }

    override fun onDestroy() {
        adHelper.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the adapter before _binding is cleared; after that, the binding getter would
        // throw.
        binding.wallpapersRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so the listener is registered only while the fragment
        // is resumed.
        findNavController().removeOnDestinationChangedListener(backStackListener)
        viewModel.loading = true
    }

    override fun onResume() {
        super.onResume()

        val listView = binding.wallpapersRecyclerView
        // Fill native ad placeholders while the list is idle.
        if (listView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            fillNativeAds(listView)
        }

        // Both checks must pass; if state is not initialized yet, ad rows stay until a later
        // resume.
        if (SubscriptionState.initialized && SubscriptionState.hasRemoveAds()) {
            viewModel.feedItems.value?.let { items ->
                try {
                    val filtered =
                        items.filterNot { it is NativeItem || it is NativeItemPlaceholder || it is MaxNativeItem }
                    filtered.updateMysteryWallpaperForSubscribe()
                    viewModel.feedItems.value = filtered
                } catch (e: Exception) {
                    // Keep the current list if it can't be rebuilt.
                }
            }
        }

        findNavController().addOnDestinationChangedListener(backStackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listAdapter = WallpapersAdapter(viewModel, adHelper, lifecycle)
        binding.wallpapersRecyclerView.run {
            adapter = listAdapter
            setHasFixedSize(true) // improve performance.
            val lm = layoutManager
            if (lm is GridLayoutManager) {
                // FeedSpanSizeLookup decides how many of the 6 spans each row takes.
                lm.spanCount = 6
                lm.spanSizeLookup = FeedSpanSizeLookup(this@AbstractWallpapersFragment, lm, 0)
            }

            (binding.wallpapersRecyclerView.layoutManager as GridLayoutManager).let {
                val listener = InfiniteScrollListener(it, this@AbstractWallpapersFragment)
                addOnScrollListener(listener)
            }
        }

        registerObservers()

        // Results from child fragments under "request_detail_code" go to the same handler type
        // that receives detail activity results.
        childFragmentManager.setFragmentResultListener(
            "request_detail_code",
            this,
            WallpapersFragmentResultHandler(this)
        )
    }

    private fun registerObservers() {
        // Every observer is bound to viewLifecycleOwner, so none fires after the view is
        // destroyed.
        viewModel.wallpaperItems.observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
        }
        viewModel.openDetailEvent.observe(viewLifecycleOwner) {
            openDetail(it)
        }
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner) {
            binding.wallpapersRecyclerView.scrollToPosition(0)
        }
        viewModel.nativeAdLoadedEvent.observe(viewLifecycleOwner) {
            fillNativeAds(binding.wallpapersRecyclerView)
        }
        viewModel.refreshListEvent.observe(viewLifecycleOwner) {
            listAdapter.notifyDataSetChanged()
        }
        viewModel.itemChangedEvent.observe(viewLifecycleOwner) {
            listAdapter.notifyItemChanged(it)
        }
        viewModel.adsRemovedEvent.observe(viewLifecycleOwner) {
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must run before the fragment is created.
     */
    private val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WallpapersFragmentResultHandler(this))

    fun openDetail(wallpaper: Wallpaper) {
        val source = WallpaperPage.COMPANION.toSource(source)
        val intent =
            if (SubscriptionState.hasRemoveAds()) {
                Intent(requireContext(), WallpaperDetailActivity::class.java)
            } else {
                Intent(requireContext(), WallpaperDetailTestActivity::class.java)
            }
        intent.putExtra("source", source)
        intent.putExtra("wallpaper_key", null as String?)
        // The wallpaper itself goes through AppCache under "wallpaper_details", not through the
        // intent; "wallpaper_key" is explicitly null.
        AppCache.put(wallpaper, "wallpaper_details")

        detailLauncher.launch(intent)
        // The click is reported after launch as "w_click" under "main", with the section key added
        // to the wallpaper params.
        AnalyticsReporter.buildWallpaperParams(null, wallpaper, source)
            .apply {
                putString("section", wallpaper.sectionItem.key)
                AnalyticsReporter.report(this, "main", "w_click")
            }
    }

    /**
     * Initialized at construction, even though it is declared after the methods that use it.
     */
    private val backStackListener = NavDestinationChangedListener(this, 0)

    /**
     * Swaps the first ad placeholder near the viewport for the loaded native ad. Only NativeItemPlaceholder
     * rows are replaced, and nothing happens when the "wallpaper_feed_native" ad is missing or is
     * neither a NativeAd nor a MaxNativeAdHolder.
     */
    fun fillNativeAds(listView: RecyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so the grid passes; any other layout
        // manager makes this a no-op.
        val layoutManager = listView.layoutManager as? LinearLayoutManager ?: return

        val extraOffset = 10
        // Scans 10 rows past each edge of the viewport; with positions 20 to 31 visible, it checks
        // 10 through 41.
        val startPosition = layoutManager.findFirstVisibleItemPosition() - extraOffset
        val endPosition = layoutManager.findLastVisibleItemPosition() + extraOffset

        for (position in startPosition..endPosition) {
            // Drops out-of-range positions; on an empty list the visible positions are -1, so -11
            // through 9 are all skipped.
            if (position < 0 || position >= listAdapter.itemCount) continue
            val item = listAdapter.getItem(position)
            if (item !is NativeItemPlaceholder) continue

            // The ad is looked up only after a placeholder is found, so no registry lookup happens
            // when none is near.
            val nativeAd = AdRegistry.items
                .firstOrNull { it.oid == "wallpaper_feed_native" }
                ?.cache
                ?.ad

            when (nativeAd) {
                is NativeAd -> viewModel.replaceItem(
                    position,
                    NativeItem(nativeAd),
                )
                is MaxNativeAdHolder -> viewModel.replaceItem(
                    position,
                    MaxNativeItem(nativeAd),
                )
            }
            // Stops after the first placeholder even when no usable ad was found, so each call
            // fills at most one row. The rest wait for the next nativeAdLoadedEvent or resume.
            return
        }
    }
}
