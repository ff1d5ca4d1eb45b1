/*
 * Runs the upload screen for a DIY wallpaper. It shows a preview, title and designer fields, and
 * an upload button that is enabled from the view model's title and description. initViews loads
 * the wallpaper from AppCache, wires the listeners and shows an instructions dialog. initData
 * hands the same wallpaper to the view model and shows a loading dialog while it uploads. initData
 * reads the lateinit diyWallpaper, so initViews must run first. Toolbar navigation, back press,
 * the instructions dialog's cancel and dismiss, and the result dialog all leave through
 * returnWallpaperAndFinish.
 */
package com.valvobex.wallpaper.ui.diy.upload

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import cache.AppCache
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.dialog.InstructionsDialogFragment
import com.valvobex.wallpaper.ui.dialog.LoadingDialogFragment
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.openMyWallpaper
import com.valvobex.wallpaper.ui.diy.getWallpaperType
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout
import databinding.ActivityDiyUploadBinding
import statusbar.applyStatusBarHeight

class DiyUploadActivity : BaseActivity<ActivityDiyUploadBinding>() {

    val viewModel: DiyUploadViewModel by viewModels { g_2.B(this) }

    /**
     * Set only in initViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var diyWallpaper: DiyWallpaper
    /**
     * Remembers the dialog shown for the last true uploading value so the next false can act on
     * it. It stays null until the first upload starts.
     */
    private var uploadingDialog: LoadingDialogFragment? = null

    // Binds the layout's views by hand; any missing required view is reported by its resource name.
    override fun inflateBinding(): ActivityDiyUploadBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_upload, null, false)
        // id always holds the view currently being looked up, so the exception names the first
        // missing one. For example, if titleET is absent, id is R.id.titleET when the chain falls
        // through.
        var id = R.id.designerET
        val designerET = g_2.q(R.id.designerET, view) as EditText?
        if (designerET != null) {
            id = R.id.designerTV
            // titleTV and designerTV are only checked for presence. They are not passed into the
            // binding.
            if ((g_2.q(R.id.designerTV, view) as TextView?) != null) {
                id = R.id.diy_preview
                val diyPreview = g_2.q(R.id.diy_preview, view) as DiyPreviewLayout?
                if (diyPreview != null) {
                    id = R.id.fakeStatusBar
                    val fakeStatusBar: View? = g_2.q(R.id.fakeStatusBar, view)
                    if (fakeStatusBar != null) {
                        id = R.id.titleET
                        val titleET = g_2.q(R.id.titleET, view) as EditText?
                        if (titleET != null) {
                            id = R.id.titleTV
                            if ((g_2.q(R.id.titleTV, view) as TextView?) != null) {
                                id = R.id.toolbar
                                val toolbar = g_2.q(R.id.toolbar, view) as Toolbar?
                                if (toolbar != null) {
                                    id = R.id.uploadBtn
                                    val uploadBtn = g_2.q(R.id.uploadBtn, view) as Button?
                                    if (uploadBtn != null) {
                                        // The root view must be a LinearLayout, or this cast
                                        // throws.
                                        return ActivityDiyUploadBinding(
                                            view as LinearLayout,
                                            designerET,
                                            diyPreview,
                                            fakeStatusBar,
                                            titleET,
                                            toolbar,
                                            uploadBtn
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initViews() {
        binding.fakeStatusBar.applyStatusBarHeight(this)

        AppCache.putString("source", "")
        AppCache.putInt("diy_type", 1)
        // Falls back to emptyDiyWallpaper when the cache holds nothing, or null, under this key.
        diyWallpaper = AppCache.get("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()

        binding.apply {
            toolbar.setNavigationOnClickListener {
                returnWallpaperAndFinish()
            }
            uploadBtn.setOnClickListener {
                AnalyticsReporter.logEvent(
                    buildReportBundle(),
                    "upload_page",
                    "upload_click"
                )
                // The upload result goes to DiyUploadResultCallback, which shows the result dialog
                // and ends the screen.
                viewModel.upload(this@DiyUploadActivity, diyWallpaper, DiyUploadResultCallback(this@DiyUploadActivity))
            }
            // Each field gets its own watcher, told apart by the second argument: 0 for the title
            // field, 1 for the designer field.
            titleET.addTextChangedListener(DiyUploadTextWatcher(this@DiyUploadActivity, 0))
            designerET.addTextChangedListener(DiyUploadTextWatcher(this@DiyUploadActivity, 1))
        }
        // Sets the button state once before any text is typed, from whatever title and description
        // the view model already holds.
        updateUploadButton()

        binding.diyPreview.bindWallpaper(lifecycle, diyWallpaper)

        // These values are set on the companion object, not on an instance, before the new dialog
        // is created and shown below.
        InstructionsDialogFragment.apply {
            titleText = getString(R.string.upload_instruction_title)
            contentText = ""
            negativeText = getString(R.string.upload_instruction_negative)
            positiveText = getString(R.string.upload_instruction_positive)
            // Cancelling the instructions leaves the screen. Clicking only logs, so the user stays
            // to fill in the fields.
            cancelCallback = {
                g_2.b0(buildReportBundle(), "upload_intro", "cancel_click")
                returnWallpaperAndFinish()
                true
            }
            clickCallback = {
                g_2.b0(buildReportBundle(), "upload_intro", "upload_click")
                true
            }
            dismissCallback = {
                returnWallpaperAndFinish()
            }
        }
        w_2.o0(InstructionsDialogFragment(), supportFragmentManager, TAG)
        AnalyticsReporter.logEvent(buildReportBundle(), "upload_intro", "show")
    }

    override fun initData() {
        AnalyticsReporter.logEvent(buildReportBundle(), "upload", "show")

        // The view model and the activity share one wallpaper instance.
        viewModel.diyWallpaper = diyWallpaper

        // Each true creates and stores a fresh loading dialog. A false with no dialog stored does
        // nothing.
        viewModel.uploading.observe(this) { uploading ->
            if (uploading) {
                val dialog = retrofit2.a.C(getString(R.string.uploading))
                uploadingDialog = dialog
                w_2.o0(dialog, supportFragmentManager, TAG)
            } else {
                uploadingDialog?.let { w_2.r(it) }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        g_2.c0("upload", "close")
        returnWallpaperAndFinish()
    }

    override fun onResume() {
        dispatchResume()
        destroyAds(this)
    }

    /**
     * Enabled only when both strings are non-empty. For example, title "Sky" with an empty
     * description leaves the button disabled.
     */
    fun updateUploadButton() {
        binding.uploadBtn.isEnabled =
            viewModel.uploadTitle.isNotEmpty() && viewModel.uploadDescription.isNotEmpty()
    }

    /**
     * Opens the wallpaper with the application context, then closes this screen. It runs for both
     * uploaded and abandoned wallpapers.
     */
    fun returnWallpaperAndFinish() {
        openMyWallpaper(appContext, diyWallpaper)
        finish()
    }

    /** The result dialog's callback, for DiyUploadClickListener's upload. */
    fun uploadWallpaperCallback(): (Boolean) -> Unit = DiyUploadResultCallback(this)

    companion object {
        /** Read (and unused) by DiyUploadTextWatcher. */
        const val DEFAULT_INT = 0
    }

    /**
     * A new bundle is built on each call, so each event reflects the wallpaper's current type. For
     * example, type 2 gives source "diy" and type "video"; any value other than 1 to 4 gives
     * "unknown".
     */
    fun buildReportBundle(): Bundle {
        val bundle = bundleOf("source" to "diy")
        bundle.putString(
            "type",
            when (getWallpaperType(diyWallpaper)) {
                1 -> {
                    "photo"
                }

                2 -> {
                    "video"
                }

                3 -> {
                    "4d"
                }

                4 -> {
                    "gravity"
                }

                else -> {
                    "unknown"
                }
            }
        )
        return bundle
    }
}
