/*
 * Lets the user pick a DIY background from a listed image or from the device gallery, then sends
 * the chosen image to the editor for the current DIY type. The view model supplies the image list
 * and the loading state, and it saves list picks before they are used. Gallery picks go through a
 * permission request, a file check and a crop step. Both paths end in openDiyEditor, which passes
 * source, type and image to the next screen through AppCache rather than intent extras. onResume
 * also sets up a bottom native ad for non-subscribers.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.base.BaseView
import com.valvobex.wallpaper.ui.dialog.LoadingDialogFragment
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.readStoragePermission
import com.valvobex.wallpaper.ui.diy.readImagePermission
import com.valvobex.wallpaper.ui.diy.mediaDataProjection
import com.valvobex.wallpaper.ui.diy.setNativeAdContainerHeight
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper as DiyCacheFiles
import com.valvobex.wallpaper.ui.diy.video.getDataColumn
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.binding.DiyListBinding
import app.internal.n
import kotlinx.coroutines.launch
import app.activity.OneTimeObserver
import cache.AppCache
import statusbar.StatusBarHeights

class DiyChoseBgActivity : BaseActivity<DiyListBinding>(), BaseView  {

    /**
     * Held so the save callback in onItemClick can reach the dialog it opened.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    val viewModel by viewModels<DiyChoseViewModel> { g_2.B(this) }
    private val adapter = DiyBgAdapter()
    /**
     * Both fields are loaded from AppCache in initViews. Until then they hold these defaults, and
     * the default type 1 means the photo flow.
     */
    private var source = ""
    private var diyType = 1

    override fun inflateBinding() = DiyListBinding.inflate(layoutInflater)

    override fun initObserves() {
        // diyType picks the analytics label, so it reports the cached type only if initViews has
        // already run. For example, a cached 3 gives "4d", and a type outside 1–4 gives "unknown".
        viewModel.extras.putString("source", when (diyType) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            else -> "unknown"
        })
        AnalyticsReporter.logEvent(viewModel.extras, "diy_background", "show")
        // When selection is true, the loading bar shows and the list is hidden. When it is false,
        // the reverse.
        viewModel.selection.observe(this) {
            binding.recyclerList.isVisible = !it
            binding.loadingBar.isVisible = it
        }
        viewModel.items.observe(this) {
            n.r(binding.loadingBar)
            n.H(binding.recyclerList)
            // The list is copied into a MutableList<Multiple> so the adapter can hold both
            // ChoseLocalPhoto and ImageItem entries.
            adapter.submitList(it.toMutableList<Multiple>())
        }
        viewModel.status.observe(this, OneTimeObserver {
            n.J(this, it)
        })
        // The list request is sent only after the observers are registered.
        viewModel.fetchBgList(diyType)
    }

    /**
     * The preview result is ignored, so returning from DiyPreviewActivity leaves this screen
     * unchanged.
     */
    private val previewLauncher = registerForActivityResult(androidx.fragment.app.z0(1)) { }

    private val permissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        if (grants.values.all { it }) {
            galleryLauncher.launch("image/*")
        }
    }

    /**
     * Only a RESULT_OK crop with a non-null output_uri extra reaches the editor. A cancelled crop
     * is ignored.
     */
    private val cropLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val uri = result.data?.getParcelableExtra<Uri>("output_uri")
            if (uri != null) {
                openDiyEditor(uri)
            }
        }
    }

    /**
     * A null uri, when the user leaves the picker without choosing, is ignored.
     */
    private val galleryLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        uri?.apply {
            onChoseAlbumResult(uri)
        }
    }

    override fun initViews() {
        StatusBarHeights.fitStatusBar(binding.fakeStatusBar, this)

        binding.toolbar.title = getString(R.string.diy_chose_title)
        source = AppCache.getString("source", "")
        diyType = AppCache.getInt("diy_type", 1)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        adapter.listener = this
        val margin = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_space)
        val top = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_top)
        // Side and top padding come from dimensions, with no bottom padding, for a three-column
        // grid.
        binding.recyclerList.setPadding(margin, top, margin, 0)
        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = GridLayoutManager(this, 3)
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapter.getMultipleItem(position)
        // Only ChoseLocalPhoto and ImageItem entries react to a click. Any other item type does
        // nothing.
        if (item is ChoseLocalPhoto) {
            // API 33 (TIRAMISU) and above use readImagePermission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // android 12 以下用这个读权限
                if (g_2.E(appContext, readStoragePermission)) {
                    galleryLauncher.launch("image/*")
                } else {
                    permissionLauncher.launch(readStoragePermission)
                }
            } else {
                if (g_2.E(appContext, readImagePermission)) {
                    galleryLauncher.launch("image/*")
                } else {
                    permissionLauncher.launch(readImagePermission)
                }
            }
            AnalyticsReporter.logEvent(viewModel.extras, "diy_background", "gallery_click")
        } else if (item is ImageItem) {
            val dialog = retrofit2.a.C(getString(R.string.save))
            loadingDialog = dialog
            w_2.o0(dialog, supportFragmentManager, TAG)
            // The callback gets the saved image's uri. A null uri shows the save-failure message
            // instead of opening the editor.
            viewModel.saveChoseBgImage(item, { uri ->
                loadingDialog?.let { w_2.r(it) }
                if (uri != null) {
                    openDiyEditor(uri)
                } else {
                    n.I(this, R.string.diy_save_config_image_fail)
                }
            }, appContext, )
            AnalyticsReporter.logEvent(viewModel.extras, "diy_background", "photo_click")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The event is logged after super.onBackPressed(), which may already have started
        // finishing the activity.
        g_2.b0(viewModel.extras, "diy_background", "back_click")
    }

    override fun onDestroy() {
        // Dropping the reference keeps a late save callback from reaching a dialog tied to a
        // destroyed activity.
        loadingDialog = null
        super.onDestroy()
    }

    /**
     * The image goes to a screen chosen by diyType. Type 2 and any other value fall through, so
     * nothing happens.
     */
    private fun openDiyEditor(uri: Uri) {
        when (diyType) {
            1 -> {
                val wallpaper = DiyWallpaper().apply {
                    imgUrl = uri.toString()
                }
                val intent = Intent(this, DiyPreviewActivity::class.java)
                // AppCache.set takes the value first and the key second. These entries are how the
                // preview screen gets its inputs, so they must be written before launch.
                AppCache.set(source, "source")
                AppCache.set(diyType, "diy_type")
                AppCache.set(wallpaper, "diy_wallpaper")
                // Preview mode 0 is set for a fresh pick from this screen.
                AppCache.set(0, "diy_preview_mode")
                previewLauncher.launch(intent)
            }
            3 -> {
                val intent = Intent(this, DiyParallaxActivity::class.java)
                AppCache.set(source, "source")
                // The parallax and gravity editors get the raw uri under "input_uri", not a
                // DiyWallpaper.
                AppCache.set(uri, "input_uri")
                n.x(this, intent)
            }
            4 -> {
                val intent = Intent(this, DiyGravityActivity::class.java)
                AppCache.set(source, "source")
                AppCache.set(uri, "input_uri")
                n.x(this, intent)
            }
        }
    }

    private fun onChoseAlbumResult(uri: Uri) {
        // The work runs in lifecycleScope so it stops if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch {
            val path = appContext.getDataColumn(uri, mediaDataProjection)
            val isValid = viewModel.verifyImageFile(path)
            // An image that fails the check is dropped silently, and no crop starts.
            if (!isValid) return@launch
            // The crop writes to this fresh uri. cropLauncher then reads "output_uri" from the
            // result and passes it to openDiyEditor.
            val cropUri = DiyCacheFiles.createCropUri()
            val intent = retrofit2.a.J(this@DiyChoseBgActivity, source, getString(R.string.next), uri, cropUri)
            cropLauncher.launch(intent)
        }
    }

    override fun onResume() {
        dispatchResume()
        destroyAds(this)
        val slot = DiyBottomNativeBannerSlot.INSTANCE
        val adLayout = binding.adLayout
        // Subscribers get no ads; otherwise show a cached ad or wait for one to load.
        if (!SubscriptionState.isSubscribed()) {
            // adLayout is queued before the checks, so it is tracked even when an ad is already
            // attached.
            pendingTasks.add(adLayout)
            val tag = TAG
            // A new ad is requested only when the container is empty, or when TAG matches one of
            // the two named activities. In those cases the queue is reset and adLayout is added
            // again.
            if (adLayout.childCount <= 0 || tag == "WallpaperDetailTestActivity" || tag == "ThemeDetailActivity") {
                if (tag == "WallpaperDetailTestActivity" || tag == "ThemeDetailActivity") {
                    n.j(pendingTasks)
                    pendingTasks.add(adLayout)
                }
                if (slot.isLoaded()) {
                    slot.attachNativeAd(adLayout, lifecycle)
                } else {
                    slot.addListener(DiyChoseBgAdLoadCallback(this, adLayout, this))
                    // When load returns true, onResume returns here and skips the container-height
                    // step below.
                    if (slot.load(this)) return
                }
            }
        }
        // The height is applied only while the activity is not finishing, and it runs for
        // subscribers too.
        runIfNotFinishing {
            setNativeAdContainerHeight(binding.adLayout, R.dimen.diy_action_native_ad_height)
        }
    }
}
