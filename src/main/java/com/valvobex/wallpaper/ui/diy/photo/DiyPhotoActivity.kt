/*
 * Hosts the DIY photo step: it shows the chosen image, a horizontal list of items from the view
 * model, and a bottom sheet whose ad area is filled or cleared as it opens and closes. initViews
 * reads source, diy type and image URI from AppCache, and this must happen before the image load
 * and the toolbar binding. The result launchers are registered as fields, so they exist before the
 * activity starts, as AndroidX requires. addBottomAd chooses between restyling an ad that is
 * already present, attaching one that has loaded, or registering a listener and asking the slot to
 * show.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.net.Uri
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.AppCache
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.diy.DiyBottomSheetCallback
import com.valvobex.wallpaper.ui.diy.styleNativeAd
import com.valvobex.wallpaper.ui.diy.sheetTriple
import com.valvobex.wallpaper.ui.diy.crop.CropActionListener
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import contract.PickPhotoContract
import app.binding.ActivityDiyPhotoBinding
import statusbar.StatusBarHeights

class DiyPhotoActivity : BaseActivity<ActivityDiyPhotoBinding>() {

    /**
     * Stays null until initViews reads it from AppCache, and is then handed to Glide as is.
     */
    @JvmField var imageUri: Uri? = null
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    private val viewModel: DiyPhotoViewModel by viewModels { com.bumptech.glide.g_2.B(this) }
    /**
     * These defaults hold only until initViews overwrites them from AppCache, which falls back to
     * the same values.
     */
    @JvmField var source: String = ""
    @JvmField var diyType: Int = 1

    private val adapter = MultiTypeAdapter(0)

    @JvmField val pickImageLauncher = registerForActivityResult(
        androidx.fragment.app.z0(1),
        com.applovin.exoplayer2.a.h_2(15)
    )

    private val toolBarListener = CropActionListener(
        this,
        1
    )

    /**
     * The PhotoResultCallback instances differ only by their second argument: 0 here and 1 for the
     * live-photo launcher.
     */
    @JvmField val cropLauncher = registerForActivityResult(PickPhotoContract(), PhotoResultCallback(this, 0)::onActivityResult)

    private val pickLivePhotoLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetContent(),
        PhotoResultCallback(this, 1)::onActivityResult
    )

    override fun inflateBinding() = ActivityDiyPhotoBinding.inflate(layoutInflater)

    override fun initViews() {
        StatusBarHeights.setupFakeStatusBar(binding.toolbar.getFakeStatusBarView(), this)
        source = AppCache.getString("source", "")
        diyType = AppCache.getInt("diy_type", 1)
        imageUri = AppCache.getUri("input_uri")
        binding.toolbar.setToolBarListener(toolBarListener)
        binding.recyclerBasics.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(appContext, RecyclerView.HORIZONTAL, false)
            adapter = this@DiyPhotoActivity.adapter
        }

        // skipMemoryCache stops a bitmap held in memory for this URI from being reused for this
        // load.
        Glide.with(appContext)
            .load(imageUri)
            .skipMemoryCache(true)
            .into(binding.ivPhoto)
        // Collapsing the sheet drops the ad views, and expanding rebuilds them through
        // addBottomAd.
        val onCollapsed = {
            binding.adLayout.removeAllViews()
        }
        val onExpanded = {
            addBottomAd()
        }

        val behavior = BottomSheetBehavior.from(binding.llSheetGroup)
        behavior.addBottomSheetCallback(DiyBottomSheetCallback(onCollapsed, onExpanded))
        behavior.peekHeight = sheetTriple.first
        // The sheet opens expanded; peekHeight is the height it shows when collapsed.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior = behavior
    }

    override fun initObserves() {
        binding.ivPhoto.setOnClickListener(com.applovin.impl.a.a.c_2(this, 19))
        // The callback casts each item to PhotoItem, so only PhotoItems may be put into the
        // adapter.
        adapter.puzzleGame = { item: Any?, _: Int ->
            app.internal.n.J(this, (item as PhotoItem).text)
        }

        viewModel.basics.observe(this) {
            with(adapter) {
                // Each emission replaces the whole list and refreshes the entire adapter.
                items.clear()
                items.addAll(it)
                notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // Clearing the listener drops the toolbar's reference to the CropActionListener, which
        // holds this activity.
        binding.toolbar.setToolBarListener(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad area is refilled when the user returns to the screen.
        addBottomAd()
    }

    fun addBottomAd() {
        val adRoot = binding.adLayout
        val configureAd = {
            styleNativeAd(binding.adLayout)
        }
        val hasRemoveAds = SubscriptionState.hasRemoveAds()
        // When the subscription removes ads, only the styling runs and no ad is requested.
        if (hasRemoveAds) {
            runIfNotFinishing(configureAd)
            return
        }
        // adRoot is queued before any later branch; for the two detail class names the queue is
        // first passed on and adRoot is then queued again.
        pendingTasks.add(adRoot)
        val className = className
        // A root that already has children is only restyled, except under the two detail class
        // names, which always go on to the slot.
        if (adRoot.childCount > 0 && className != "WallpaperDetailTestActivity" && className != "ThemeDetailActivity") {
            runIfNotFinishing(configureAd)
            return
        }
        if (className == "WallpaperDetailTestActivity" || className == "ThemeDetailActivity") {
            app.internal.n.j(pendingTasks)
            pendingTasks.add(adRoot)
        }
        // A loaded native ad is attached at once and bound to this lifecycle; otherwise a listener
        // is registered and show is attempted.
        if (DiyBottomNativeBannerSlot.INSTANCE.isLoaded()) {
            DiyBottomNativeBannerSlot.INSTANCE.attachNativeAd(adRoot, lifecycle)
            runIfNotFinishing(configureAd)
            return
        }
        val listener = PhotoAdListener(this, adRoot, this)
        DiyBottomNativeBannerSlot.INSTANCE.addListener(listener)
        // When show returns false, the area is styled now and the registered listener stays in
        // place.
        if (!DiyBottomNativeBannerSlot.INSTANCE.show(this)) {
            runIfNotFinishing(configureAd)
        }
    }
}
