/*
 * Shows a chat wallpaper preview and drives its unlock, apply and applied button layouts from the
 * view model's rewardState. updateApplyStatus picks the starting state from the wallpaper's lock
 * type, the remove-ads subscription and stored unlocks, and onResume and onUnlockSuccess run it
 * again. Tapping apply either sets APPLY directly or checks storage permission and downloads the
 * image through Glide, and saveImageToGallery writes it into MediaStore Pictures. A successful
 * save sets APPLIED, and the observer opens the success screen unless rewardPending is set. The
 * apply button is disabled while this work runs and is re-enabled by the result handlers.
 */
package com.valvobex.wallpaper.icon.fragment

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.ad.loader.AdCallbackRouter
import com.valvobex.wallpaper.data.model.ThemeWallpaper
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd
import com.valvobex.wallpaper.icon.model.ApplyStatus
import com.valvobex.wallpaper.icon.model.UnlockManager
import com.valvobex.wallpaper.icon.ui.ThemeApplySuccessAct
import com.valvobex.wallpaper.icon.viewmodel.AdStateViewModel
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseBindingFragment
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.binding.ChatWallpaperBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatWallpaperFragment : BaseBindingFragment<ChatWallpaperBinding>() {
    /**
     * Shared state holder: the observer in initObserves reads rewardState, while
     * updateApplyStatus, the apply click, makeApply and the download write mutableRewardState and
     * rewardPending.
     */
    val viewModel by viewModels<AdStateViewModel>()
    private var isFirstShow = true
    /**
     * Copied from wallpaper.chat in initViews. It is used for the preview, the download, the saved
     * file name, and as a second unlock key in updateApplyStatus.
     */
    private var chatUrl: String? = null
    var wallpaperKey: String? = null
    var wallpaper: ThemeWallpaper? = null
    /**
     * Receives the map of the requested permissions. Granting either one toasts and re-enables
     * apply but does not start the download, so the user taps apply again and checkPerApplyChat
     * runs once more.
     */
    private val permissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        when {
            // The map holds only requested keys, so a missing entry gives null and counts as not
            // granted.
            granted[android.Manifest.permission.READ_EXTERNAL_STORAGE] == true || granted[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] == true -> {
                binding.tvApply.isEnabled = true
                Toast.makeText(requireContext(), R.string.permission_granted, Toast.LENGTH_SHORT)
                    .show()
            }

            // With nothing granted and permission still missing, a tip is shown and the button
            // is enabled again.
            !hasStoragePermission(requireContext()) -> {
                showPermissionTip()
                binding.tvApply.isEnabled = true
            }
        }
    }
    // Storage permissions asked before saving to the gallery (not needed from Android Q on).
    private val storagePermission = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * From Q on this returns true without any check, because saving uses MediaStore RELATIVE_PATH.
     * Below Q both permissions must be granted: READ granted but WRITE denied gives false.
     */
    private fun hasStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || storagePermission.all {
            androidx.core.content.ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    private fun showPermissionTip() {
        Toast.makeText(requireContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show()
    }

    // Handles the reward ad of the chat unlock (AdCallbackRouter kind 1).
    private val rewardCallback = AdCallbackRouter(this, 1)
    /**
     * Set by the UNLOCK state and by onInterval. While true, onActionClick returns at once.
     */
    var loadingShown = false
    /**
     * Marks that an action click stored the unlock. onInterval then stores it again and sets
     * loadingShown; it is cleared when the ad shows or is not activated.
     */
    var pendingApply = false
    /**
     * Ad flow: an action click stores the "chat" unlock for wallpaperKey. A dismissed ad and an ad
     * that fails to show both call makeApply, so the apply continues either way.
     */
    private val adCallback = object : AdCallback() {
        override fun onAdShowedFullScreenContent() {
            pendingApply = false
        }

        override fun onAdDismissedFullScreenContent() {
            makeApply()
        }

        override fun onAdShowFailed(message: String?) {
            makeApply()
        }

        override fun onActionClick() {
            if (loadingShown) return
            setUnlockStatus(wallpaperKey)
            app.internal.n.H(binding.loadingLayout)
            pendingApply = true
        }

        override fun onInterval() {
            if (pendingApply) {
                setUnlockStatus(wallpaperKey)
                loadingShown = true
            }
        }

        override fun onAdNotActivated() {
            pendingApply = false
            loadingShown = false
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ChatWallpaperBinding {
        return ChatWallpaperBinding.inflate(inflater, null, false)
    }

    /**
     * With no arguments, or no "wallpaper" entry, wallpaper, wallpaperKey and chatUrl stay null,
     * and the state logic treats this as locked (see updateApplyStatus).
     */
    override fun initViews() {
        arguments?.apply {
            wallpaper = getParcelable("wallpaper")
        }
        wallpaper?.title
        wallpaperKey = wallpaper?.key
        chatUrl = wallpaper?.chat
        app.internal.n.H(binding.process)
        Glide.with(this@ChatWallpaperFragment).load(chatUrl)
            .placeholder(R.drawable.wallpaper_placeholder_corners_12dp)
            .listener(object : RequestListener<Drawable?> {
                // Both callbacks pass process to n.r and return false, so Glide still puts the
                // loaded image, or its error placeholder, into previewIV.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    app.internal.n.r(binding.process)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    app.internal.n.r(binding.process)
                    return false
                }

            })
            .into(binding.previewIV)
        // The state is computed before initState wires the click listeners, so the correct buttons
        // are visible first.
        updateApplyStatus()
        initState()
    }


    private fun initState() {
        // The unlock is recorded by rewardCallback only when a reward is earned, so this handler
        // never stores it itself.
        binding.viewUnlockBg.setOnClickListener {
            AnalyticsReporter.logEvent(null, "w_theme", "chat_unlock")
            context?.also { c ->
                wallpaperKey?.let { k ->
                    // The chat unlock runs on the shared reward placement, as ChatWallpaperClickListener
                    // does: rewardCallback (AdCallbackRouter kind 1) shows the ad once it has loaded
                    // and stores the "chat" unlock for the key only when the reward is earned.
                    CoinsRewardAd.INSTANCE.addListener(rewardCallback)
                    // A loaded ad is shown straight away. Otherwise tvUnlock and loadingLayout are
                    // passed to n.r and n.H, and show is called on the unloaded ad.
                    if (CoinsRewardAd.INSTANCE.isLoaded) {
                        SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, requireActivity())
                    } else {
                        app.internal.n.r(binding.tvUnlock)
                        app.internal.n.H(binding.loadingLayout)
                        CoinsRewardAd.INSTANCE.show(requireActivity())
                    }
                }
            }
        }

        binding.vipLayout.setOnClickListener {
            startActivity(Intent(requireContext(), SubscribeActivity::class.java))
        }

        binding.ivHelp.setOnClickListener {
            startActivity(Intent(requireContext(), com.valvobex.wallpaper.icon.ui.ChatWallpaperHelpActivity::class.java))
        }

        binding.tvApply.setOnClickListener {
            // Disabled first to block repeat taps. Each later branch or result callback turns it
            // back on.
            binding.tvApply.isEnabled = false
            // When ThemeTool.getIsLockScreen returns true, nothing is downloaded; only the state
            // moves to APPLY, the button is enabled again and the apply is reported.
            if (ThemeTool.getIsLockScreen(requireActivity())) {
                viewModel.mutableRewardState.value = ApplyStatus.APPLY
                AnalyticsReporter.logEvent(Bundle().apply { putString("name", wallpaper?.title); putString("key", wallpaperKey) }, "w_theme_chat", "reward_apply")
                binding.tvApply.isEnabled = true
            } else {
                AnalyticsReporter.logEvent(null, "w_theme", "chat_apply")
                checkPerApplyChat()
            }
        }

        binding.ivPreview.setOnClickListener {
            // Shows or hides the chat mock-up over the preview (as ChatWallpaperClickListener's
            // preview branch does); the button shows preview_off while the mock-up is visible.
            AnalyticsReporter.logEvent(null, "w_theme_show", "click")
            // Any state other than VISIBLE, including GONE from the layout, counts as hidden, so
            // the first tap shows the mock-up. Hiding uses INVISIBLE so the layout keeps its
            // space.
            val showChat = binding.homescreenOn.visibility != View.VISIBLE
            binding.homescreenOn.visibility = if (showChat) View.VISIBLE else View.INVISIBLE
            binding.ivPreview.setImageResource(if (showChat) R.drawable.preview_off else R.drawable.preview_on)
        }
    }

    override fun initObserves() {
        // Maps each status to which of the unlock, apply, progress and completed views are
        // visible. Other values leave the views unchanged.
        viewModel.rewardState.observe(this) { status ->
            when (status) {
                ApplyStatus.UNLOCK -> {
                    binding.viewUnlockBg.visibility = View.VISIBLE
                    binding.tvUnlock.visibility = View.VISIBLE
                    binding.viewApplyActionBg.visibility = View.INVISIBLE
                    binding.tvApply.visibility = View.INVISIBLE
                    binding.ivApplyComplete.visibility = View.INVISIBLE
                    // Blocks adCallback.onActionClick while the unlock buttons are shown.
                    loadingShown = true
                }

                ApplyStatus.APPLY -> {
                    binding.progressLoading.visibility = View.GONE
                    binding.viewUnlockBg.visibility = View.GONE
                    binding.tvUnlock.visibility = View.GONE
                    binding.viewApplyActionBg.visibility = View.VISIBLE
                    binding.tvApply.visibility = View.VISIBLE
                    binding.ivApplyComplete.visibility = View.INVISIBLE
                }

                ApplyStatus.APPLYING -> {
                    binding.viewUnlockBg.visibility = View.GONE
                    binding.tvUnlock.visibility = View.GONE
                    binding.tvApply.visibility = View.GONE
                    binding.progressLoading.visibility = View.VISIBLE
                }

                ApplyStatus.APPLIED -> {
                    // rewardPending is true only when the save finished while the state was still
                    // null (see downloadImageAndSaveToGallery). In that case the success screen is
                    // skipped and only the completed icon is shown.
                    if (!viewModel.rewardPending) {
                        startActivity(Intent(requireContext(), ThemeApplySuccessAct::class.java))
                    }
                    binding.progressLoading.visibility = View.GONE
                    binding.viewUnlockBg.visibility = View.GONE
                    binding.tvUnlock.visibility = View.GONE
                    binding.viewApplyActionBg.visibility = View.VISIBLE
                    binding.tvApply.visibility = View.GONE
                    binding.ivApplyComplete.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }


    /**
     * Same branching as the apply click, but reached from the ad callbacks. It logs
     * "interstitial_apply" and does not touch the button's enabled state.
     */
    private fun makeApply() {
        if (ThemeTool.getIsLockScreen(requireActivity())) {
            viewModel.mutableRewardState.value = ApplyStatus.APPLY
            AnalyticsReporter.logEvent(Bundle().apply { putString("name", wallpaper?.title); putString("key", wallpaperKey) }, "w_theme_chat", "interstitial_apply")
        } else {
            AnalyticsReporter.logEvent(null, "w_theme", "chat_apply")
            checkPerApplyChat()
        }
    }

    /**
     * Stores the "chat" unlock only for a non-empty key. Callers pass wallpaperKey, so null or ""
     * does nothing.
     */
    private fun setUnlockStatus(wg: String?) {
        if (wg?.isNotEmpty() == true) {
            UnlockManager.setUnlockStatus(wallpaperKey, "chat", true)
        }
    }


    /**
     * Builds a toast from the custom_toast layout (inflated with no root) and puts the failure
     * text into custom_toast_text.
     */
    private fun showDownloadFailedToast() {
        val context = requireContext()
        val text = resources.getString(R.string.download_chat_wallpaper_failed)
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val layout =
            layoutInflater.inflate(R.layout.custom_toast, null)
        val textView = layout.findViewById<TextView>(R.id.custom_toast_text)
        textView.text = text
        Toast(context).apply {
            view = layout
            show()
        }
    }

    /**
     * Without permission the button stays disabled until permissionLauncher's callback. With
     * permission the download starts 400 ms later in lifecycleScope, so it is cancelled if the
     * fragment's lifecycle ends before then.
     */
    private fun checkPerApplyChat() {
        if (!hasStoragePermission(requireActivity())) {
            binding.tvApply.isEnabled = false
            permissionLauncher.launch(storagePermission)
        } else {
            lifecycleScope.launch {
                delay(400)
                binding.tvApply.isEnabled = false
                downloadImageAndSaveToGallery()
            }
        }
    }


    /**
     * Returning from the subscription screen or an ad may have changed unlocks or the
     * subscription, so the state is recomputed.
     */
    override fun onResume() {
        super.onResume()
        updateApplyStatus()
    }

    /** Set when a toast should confirm the next unlock that returns RESULT_OK. */
    var showUnlockToast = false

    /** An unlock (e.g. a subscription) came back: recompute the apply state. */
    fun onUnlockSuccess() = updateApplyStatus()

    /**
     * APPLIED is never overwritten. A null lock gives type null != 0, so needUnlock is true.
     * Example: lock.type 1, no remove-ads, key "k1", no "chat" unlock but an unlock stored under
     * chatUrl: the "chat" unlock is saved for later and the state becomes APPLY. With remove-ads
     * the state is always APPLY, and vipLayout is hidden but never shown again here.
     */
    private fun updateApplyStatus() {
        val needUnlock = wallpaper?.lock?.type != 0
        viewModel.apply {
            if (mutableRewardState.value != ApplyStatus.APPLIED) {
                mutableRewardState.value = if (needUnlock) {
                    val unlock = if (SubscriptionState.hasRemoveAds()) {
                        true
                    } else if (wallpaperKey.isNullOrEmpty()) {
                        false
                    } else {
                        var isUnlockAd = UnlockManager.getUnlockStatus(wallpaperKey, "chat")
                        if (!isUnlockAd && chatUrl != null) {
                            // Stored unlocks may be keyed by the image URL. A hit is copied to the
                            // "chat" entry, so later checks succeed on the first lookup.
                            UnlockManager.getUnlockStatus(wallpaperKey, chatUrl!!).apply {
                                if (this) {
                                    UnlockManager.setUnlockStatus(
                                        wallpaperKey, "chat", true
                                    )
                                }
                                isUnlockAd = this
                            }
                        }
                        isUnlockAd
                    }

                    if (!unlock) {
                        ApplyStatus.UNLOCK
                    } else {
                        ApplyStatus.APPLY
                    }
                } else {
                    ApplyStatus.APPLY
                }
            }
        }
        if (SubscriptionState.hasRemoveAds()) {
            binding.vipLayout.visibility = View.GONE
        }
    }


    /**
     * Runs on Dispatchers.IO. Any exception becomes null through runCatching, and a null insert
     * result also returns null. The bitmap is written as JPEG at quality 100.
     */
    suspend fun saveImageToGallery(
        imageName: String, context: Context, bitmap: Bitmap,
    ): Uri? = withContext(Dispatchers.IO) {
        val safeRun = runCatching {
            val imageContentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // On Q and later IS_PENDING 1 hides the row while it is written. The update
                    // after the stream closes sets it to 0 and publishes the image.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    // Before Q the full path in Pictures, with ".jpg" added, goes into DATA. The
                    // folder and an empty file are created first so the path exists before the
                    // insert.
                    val imageFile =
                        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/$imageName.jpg"
                    put(MediaStore.MediaColumns.DATA, imageFile)
                    File(imageFile).run {
                        if (!parentFile.exists()) {
                            parentFile.mkdirs()
                        }
                        if (!exists()) {
                            createNewFile()
                        }
                    }
                }
            }

            val externalUri =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            context.contentResolver.insert(externalUri, imageContentValues)?.also { uri ->
                context.contentResolver.openOutputStream(uri)?.use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageContentValues.clear()
                    imageContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    context.contentResolver.update(uri, imageContentValues, null, null)
                }
            }
        }

        safeRun.getOrNull()
    }


    /**
     * CustomTarget with no size loads the bitmap at its original size. The save runs in
     * lifecycleScope, and requireContext is read there once the bitmap arrives.
     */
    private fun downloadImageAndSaveToGallery() {
        Glide.with(this).asBitmap()
            .load(chatUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    lifecycleScope.launch {
                        val context = requireContext()
                        // File name example: a chatUrl ending in "/chat_01.png" gives "chat_01-"
                        // followed by the current millis. A null chatUrl gives "null-" and the
                        // millis.
                        val uri = saveImageToGallery(
                            "${chatUrl?.substringAfterLast('/')?.substringBeforeLast('.')}-${System.currentTimeMillis()}",
                            context,
                            resource
                        )

                        if (uri != null) {
                            wallpaper?.title?.also { n ->
                                AnalyticsReporter.logEvent(Bundle().apply {
                                    putString("name", n)
                                }, "w_theme_chat", "download")
                            }
                            viewModel.apply {
                                // Computed before APPLIED is set. It is true only if no status had
                                // been posted yet, and the observer then skips the success screen.
                                rewardPending = mutableRewardState.value == null
                                mutableRewardState.value = ApplyStatus.APPLIED
                            }
                        } else {
                            showDownloadFailedToast()
                        }
                        // Re-enabled on both outcomes of the save; onLoadFailed re-enables it when
                        // the download itself fails.
                        binding.tvApply.isEnabled = true
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    //no-op
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showDownloadFailedToast()
                    binding.tvApply.isEnabled = true
                }
            })
    }

    /**
     * Older permission callback for REQUEST_CODE_CHAT_PERMISSION. Only the first grant result is
     * checked: granted starts the download, and an empty or denied result shows the failure toast
     * and re-enables apply.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_CHAT_PERMISSION) {
            if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                downloadImageAndSaveToGallery()
            } else {
                showDownloadFailedToast()
                binding.tvApply.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_CHAT_PERMISSION = 100
    }

}
