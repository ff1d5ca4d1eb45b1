/*
 * Shows the DIY creation list and sends each chosen item to its next step. Type 3 (4D) opens
 * DiyChoseBgActivity when parallax is supported. Type 2 (video) obtains permission and opens a
 * video picker, and goVideoPreviewActivity checks a chosen video Uri and opens DiyPreviewActivity.
 * Every other type goes straight to DiyChoseBgActivity. The list comes from DiyActionViewModel's
 * diyList LiveData into DiyActionAdapter, which calls back into onItemClick. Choices reach later
 * screens through AppCache keys rather than intent extras, onResume fills or sizes the bottom
 * native ad container, and leaving the page sends a local broadcast to the main screen.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdRegistry as AdManager
import binding.BindingRoot
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cache.AppCache
import com.applovin.exoplayer2.a.h_2
import com.bumptech.glide.g_2
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.GlSupport
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.base.BaseView
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.readStoragePermission
import com.valvobex.wallpaper.ui.diy.readVideoPermission
import com.valvobex.wallpaper.ui.diy.dataProjection
import com.valvobex.wallpaper.ui.diy.setNativeAdContainerHeight
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.video.VideoFileHelper
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.binding.DiyListBinding
import java.io.File
import app.internal.n
import kotlinx.coroutines.launch
import statusbar.StatusBarHeights

class DiyActionActivity : BaseActivity<BindingRoot>(), BaseView {

    /**
     * Read from AppCache in initViews; it is lateinit, so initData, onItemClick and exitPage must
     * not run before initViews assigns it.
     */
    private lateinit var source: String

    private val viewModel: DiyActionViewModel by viewModels {
        g_2.B(
            this
        )
    }

    private val adapter = DiyActionAdapter()
    /**
     * Starts true and is overwritten in initData; when false, the type-3 item shows a
     * not-supported message instead of navigating.
     */
    private var parallaxSupported = true

    private val previewLauncher =
        registerForActivityResult(androidx.fragment.app.z0(1), h_2(11))

    private val imageLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), DiyActionResultCallback(this, 0)::onActivityResult)

    val videoLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent(), DiyActionResultCallback(this, 1)::onActivityResult)

    override fun inflateBinding(): BindingRoot {
        return DiyListBinding.inflate(layoutInflater)
    }

    /**
     * Reads source, so it relies on initViews having run first; observe(this) ties list updates to
     * this activity's lifecycle.
     */
    override fun initData() {
        val loggedType = "show"
        val loggedSource = source
        g_2.d0("diy_type", loggedType, loggedSource)
        val context = appContext
        parallaxSupported = b0_2.g(context)
        val liveData = viewModel.diyList
        liveData.observe(this) { list ->
            adapter.submitList(list)
        }
    }

    override fun initViews() {
        StatusBarHeights.fitStatusBar((binding as DiyListBinding).fakeStatusBar, this)
        if (!SubscriptionState.isSubscribed()) {
            val context = applicationContext
            if (GlSupport.isSupported(context)) {
                AdManager.show(this, "diy_page_enter_i")
            }
        }
        // Falls back to an empty string when nothing is stored under "source"; the same value is
        // later cached again for the preview screen.
        source = AppCache.getString("source", "")
        (binding as DiyListBinding).toolbar.setNavigationOnClickListener(com.applovin.impl.a.a.c_2(this, 17))
        val context2 = appContext
        val direction = 1
        val recyclerLayout = false
        // Orientation 1 is vertical, and false means the list is not reversed.
        val layoutManager = LinearLayoutManager(context2, direction, recyclerLayout)
        val recyclerList = (binding as DiyListBinding).recyclerList
        recyclerList.layoutManager = layoutManager
        recyclerList.setHasFixedSize(true)
        recyclerList.adapter = adapter
        // The adapter reports taps through this listener; onDestroy clears it.
        adapter.listener = this
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows of view type 1 ignore taps; every other row is cast to DiyActionItem.
        if (adapter.getMultipleItem(position).getViewType() == 1) {
            return
        }
        val item = adapter.getMultipleItem(position) as DiyActionItem
        when (item.type) {
            3 -> {
                if (parallaxSupported) {
                    AppCache.put("diy_action", "source")
                    AppCache.put(3, "diy_type")
                    val intent = Intent(this, DiyChoseBgActivity::class.java)
                    n.x(this, intent)
                } else {
                    n.I(this, R.string.diy_not_support_parallax)
                }
            }
            2 -> {
                // API 33 and up use readVideoPermission, older versions readStoragePermission.
                // Either way, if g_2.E passes, the picker opens for any video MIME type; otherwise
                // the permission launcher runs and its callback takes over.
                if (Build.VERSION.SDK_INT >= 33) {
                    val context = appContext
                    val permission = readVideoPermission
                    if (g_2.E(context, permission)) {
                        videoLauncher.launch("video/*")
                    } else {
                        imageLauncher.launch(readVideoPermission)
                    }
                } else {
                    val context = appContext
                    val permission = readStoragePermission
                    if (g_2.E(context, permission)) {
                        videoLauncher.launch("video/*")
                    } else {
                        imageLauncher.launch(readStoragePermission)
                    }
                }
            }
            else -> {
                AppCache.put("diy_action", "source")
                AppCache.put(item.type, "diy_type")
                val intent = Intent(this, DiyChoseBgActivity::class.java)
                n.x(this, intent)
            }
        }
        // Runs after the branch above, so the click is logged even when parallax is unsupported or
        // permission is still pending; for example, type 3 logs reason "4d".
        val logTypeName = when (item.type) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            else -> "unknown"
        }
        val logType = "button_click"
        val data = bundleOf(
            "source" to source, "reason" to logTypeName
        )
        AnalyticsReporter.logEvent(data, "diy_type", logType)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passes true, so exitPage only broadcasts and logs and does not call finish itself.
        exitPage(true)
    }

    override fun onDestroy() {
        // Drops the adapter's reference to this activity so the adapter does not keep it after
        // destruction.
        adapter.listener = null
        super.onDestroy()
    }

    override fun onResume() {
        dispatchResume()
        destroyAds(this)
        val getNativeAd = DiyBottomNativeBannerSlot.INSTANCE
        val adContainer = (binding as DiyListBinding).adLayout
        // Sizes the ad container from diy_action_native_ad_height. It runs on every exit of
        // onResume except after a show call that returns true, where the listener registered below
        // takes over.
        val loadFail: () -> Unit = {
            val adContainer = (binding as DiyListBinding).adLayout
            val resId = R.dimen.diy_action_native_ad_height
            setNativeAdContainerHeight(adContainer, resId)
        }
        // Subscribers get no ad, only the container sizing.
        if (SubscriptionState.isSubscribed()) {
            runIfNotFinishing(loadFail)
            return
        }

        pendingTasks.add(adContainer)
        val childCount = adContainer.childCount
        val currentActivityName = className
        // These pages always reload the ad into this container
        val isShown = "WallpaperDetailTestActivity" == currentActivityName || "ThemeDetailActivity" == currentActivityName
        // A container that already has children is left as is, unless className matches one of the
        // two names above.
        if (childCount > 0 && !isShown) {
            runIfNotFinishing(loadFail)
            return
        }

        // For those names, pendingTasks goes through n.j and is then given this container again.
        if (isShown) {
            n.j(pendingTasks)
            pendingTasks.add(adContainer)
        }

        // An ad that is already loaded is attached directly, bound to this activity's lifecycle.
        val isAdLoaded = getNativeAd.isLoaded()
        if (isAdLoaded) {
            val lifeCycle = lifecycle
            getNativeAd.attachNativeAd(adContainer, lifeCycle)
            runIfNotFinishing(loadFail)
            return
        }

        getNativeAd.addListener(DiyActionAdLoadCallback(this, adContainer, this))
        val showed = getNativeAd.show(this)
        if (!showed) {
            runIfNotFinishing(loadFail)
        }
    }

    /**
     * Both branches broadcast the main-screen event with action_show_main_ad set to 3 and log
     * back_click; only false also finishes the activity.
     */
    fun exitPage(exitFlag: Boolean) {
        val localIntent = Intent("action_main_delegate_event")

        localIntent.putExtra("action_show_main_ad", 3)

        val context = appContext
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)

        if (exitFlag) {
            g_2.d0("diy_type", "back_click", source)
        } else {
            g_2.d0("diy_type", "back_click", source)
            finish()
        }
    }

    fun goVideoPreviewActivity(uri: Uri) {
        // The path lookup and file checks run in lifecycleScope, so the work is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            val context = appContext
            val path = VideoFileHelper.getVideoPath(context, uri, dataProjection)

            val activity = this@DiyActionActivity
            var extensionType = ""
            val isValidVideo = try {
                val onlyComparedFile = File(path)
                val fileName = n.l(path, "")
                if (fileName.isNotEmpty()) {
                    // Keeps the text after the last dot, so "clip.mp4" gives "mp4"; with no dot,
                    // lastIndexOf returns -1 and the whole name is used.
                    extensionType = fileName.substring(fileName.lastIndexOf(".") + 1)
                }
                val maxVideoSize = 20
                if (!VideoFileHelper.supportedFormats.contains(extensionType)) {
                    n.I(activity, R.string.diy_action_select_video_format_fail)
                    false
                } else if (onlyComparedFile.length() <= maxVideoSize * 1024L * 1024L) {
                    true
                } else {
                    val formatMsg = activity.getString(R.string.diy_action_select_video_size_fail, maxVideoSize)
                    n.J(activity, formatMsg)
                    false
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                n.I(activity, R.string.failed)
                false
            }
            if (!isValidVideo) {
                return@launch
            }
            val fileUri = Uri.fromFile(File(path))
            val videoUrl = fileUri.toString()
            val diyVideo = DiyVideoWallpaper().also {
                it.videoUrl = videoUrl
            }
            diyVideo.contentUri = uri.toString()
            val intent = Intent(activity, DiyPreviewActivity::class.java)
            // Source, type 2, the wallpaper and preview mode 0 are cached before the launch
            // because none of them goes into the intent.
            AppCache.put(source, "source")
            val embedType = 2
            AppCache.put(embedType, "diy_type")
            AppCache.put(diyVideo, "diy_wallpaper")
            val previewMode = 0
            AppCache.put(previewMode, "diy_preview_mode")
            previewLauncher.launch(intent)
        }
    }
}
