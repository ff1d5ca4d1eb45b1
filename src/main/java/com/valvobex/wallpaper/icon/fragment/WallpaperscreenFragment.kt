/*
 * Shows one side of a theme wallpaper, either the lock screen or the home screen, as a preview
 * page, and drives its unlock/apply buttons from the ApplyStatus held in UnlockViewModel.
 * initViews reads the wallpaper and position from the arguments, loads the matching image with
 * Glide, sets the starting status through refreshApplyStatus, then wires the click listeners.
 * initObserves turns each status into a set of visibilities for the action views.
 * downloadAndApplyWallpaper fetches the bitmap for the current position, sets it as the lock or
 * system wallpaper, and posts APPLIED, or falls back to APPLY. Saved state records whether the
 * page was applied and whether a delayed APPLIED job was cut short, so onCreate can make the y_2.O
 * call that job did not reach.
 */
package com.valvobex.wallpaper.icon.fragment

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope


import app.binding.FragmentWallpaperscreenBinding

import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.ad.loader.AdCallbackRouter
import com.valvobex.ad.loader.MultiActionListener
import com.valvobex.view.RatioImageView
import com.valvobex.wallpaper.data.model.ThemeWallpaper
import com.valvobex.wallpaper.icon.model.ApplyStatus
import com.valvobex.wallpaper.icon.viewmodel.UnlockViewModel
import com.valvobex.wallpaper.misc.util.WallpaperUtils
import com.valvobex.wallpaper.ui.base.BaseBindingFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperscreenFragment : BaseBindingFragment<FragmentWallpaperscreenBinding>() {
    /**
     * Image URL chosen in initViews: position 0 takes wallpaper.lockscreen, any other position
     * takes wallpaper.homescreen.
     */
    private var screenImagePath: String? = null
    /**
     * Copied from wallpaper.key and used as the first argument of both isUnlocked checks in
     * refreshApplyStatus.
     */
    var wallpaperKey: String? = null
    var wallpaper: ThemeWallpaper? = null
    /**
     * 0 (LOCKSCREEN_INDEX) means lock screen and 1 means home screen in downloadAndApplyWallpaper;
     * any other value previews the home screen image but applies nothing there.
     */
    var position: Int = 0
    /**
     * Title used as the fallback unlock key when the position-based check fails.
     */
    private var wallpaperTitle: String? = null

    // 状态：是否已应用过壁纸（用于状态恢复）
    private var isApplied = false
    var isFirstLoad = true
    /**
     * Scoped to this fragment by viewModels(), so each page instance keeps its own apply status.
     */
    val viewModel: UnlockViewModel by viewModels()
    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as registerForActivityResult requires; results go to MultiActionListener with selector 3.
     */
    val applyLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        MultiActionListener(this, 3)
    )
    val adCallback = AdCallbackRouter(this, 2)

    companion object {
        // Value of position for the lock screen; initViews compares against the literal 0, which
        // is the same value.
        const val LOCKSCREEN_INDEX = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWallpaperscreenBinding {
        val view = inflater.inflate(R.layout.fragment_wallpaperscreen, null, false)
        // 逐个查找必需的子视图，缺失时记录其 ID 并抛出异常
        var missingId = R.id.cardView
        // The labelled do/while(false) is a block that can be left with break; success returns
        // from inside, so reaching the code after it always means a lookup failed.
        bind@ do {
            // cardView must exist but is not passed to the binding.
            if (g_2.q(R.id.cardView, view) as CardView? == null) break@bind
            missingId = R.id.homescreen_on
            val homescreenOn = g_2.q(R.id.homescreen_on, view) as RatioImageView? ?: break@bind
            missingId = R.id.iv_apply_complete
            val ivApplyComplete = g_2.q(R.id.iv_apply_complete, view) as AppCompatImageView? ?: break@bind
            missingId = R.id.iv_preview
            val ivPreview = g_2.q(R.id.iv_preview, view) as ImageView? ?: break@bind
            missingId = R.id.loading_layout
            val loadingLayout = g_2.q(R.id.loading_layout, view) as LinearLayout? ?: break@bind
            missingId = R.id.previewIV
            val previewIV = g_2.q(R.id.previewIV, view) as RatioImageView? ?: break@bind
            missingId = R.id.process
            val process = g_2.q(R.id.process, view) as ProgressBar? ?: break@bind
            missingId = R.id.progressBar
            val progressBar = g_2.q(R.id.progressBar, view) as ProgressBar? ?: break@bind
            missingId = R.id.progressLoading
            val progressLoading = g_2.q(R.id.progressLoading, view) as ProgressBar? ?: break@bind
            missingId = R.id.tv_apply
            val tvApply = g_2.q(R.id.tv_apply, view) as AppCompatTextView? ?: break@bind
            missingId = R.id.tv_unlock
            val tvUnlock = g_2.q(R.id.tv_unlock, view) as AppCompatTextView? ?: break@bind
            missingId = R.id.view_apply_action_bg
            val viewApplyActionBg = g_2.q<View>(R.id.view_apply_action_bg, view) ?: break@bind
            missingId = R.id.view_unlock_bg
            val viewUnlockBg = g_2.q<View>(R.id.view_unlock_bg, view) ?: break@bind
            missingId = R.id.vip_layout
            val vipLayout = g_2.q(R.id.vip_layout, view) as ConstraintLayout? ?: break@bind
            // The root is cast to ConstraintLayout and the children are passed in the binding
            // constructor's parameter order.
            return FragmentWallpaperscreenBinding(
                view as ConstraintLayout, homescreenOn, ivApplyComplete,
                ivPreview, loadingLayout, previewIV, process, progressBar, progressLoading,
                tvApply, tvUnlock, viewApplyActionBg, viewUnlockBg, vipLayout
            )
        } while (false)
        // getResourceName gives the full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // With no arguments, wallpaper stays null and position stays 0.
        arguments?.apply {
            wallpaper = getParcelable("wallpaper")
            position = getInt("position", 0)
            wallpaperKey = wallpaper?.key
            wallpaperTitle = wallpaper?.title // 初始化标题
        }
        screenImagePath = if (position == 0) {
            wallpaper?.lockscreen
        } else {
            wallpaper?.homescreen
        }
        app.internal.n.H(binding.process)
        // Glide reports the load outcome to FragmentLoadListener with selector 1.
        val finishListener = FragmentLoadListener(this, 1)
        Glide.with(this)
            .load(screenImagePath)
            .placeholder(R.drawable.wallpaper_placeholder_corners_12dp)
            .listener(finishListener)
            .into(binding.previewIV)

        // Sets the initial status before the click listeners exist.
        refreshApplyStatus()
        initState()
    }

    /**
     *  设置按钮点击事件
     */
    private fun initState() {
        // One listener class serves all four views, told apart by selectors 0 to 3.
        binding.viewUnlockBg.setOnClickListener(WallpaperClickListener(this, 0))
        binding.vipLayout.setOnClickListener(WallpaperClickListener(this, 1))
        binding.tvApply.setOnClickListener(WallpaperClickListener(this, 2))
        binding.ivPreview.setOnClickListener(WallpaperClickListener(this, 3))
    }

    /**
     *  观察应用状态
     */
    override fun initObserves() {
        // Observes with the fragment as lifecycle owner, so updates arrive only while it is at
        // least STARTED.
        viewModel.applyStatus.observe(this) {
            when (it) {
                // Shows the unlock button and hides every apply control.
                ApplyStatus.UNLOCK -> {
                    binding.viewUnlockBg.visibility = View.VISIBLE
                    binding.tvUnlock.visibility = View.VISIBLE
                    binding.viewApplyActionBg.visibility = View.INVISIBLE
                    binding.tvApply.visibility = View.INVISIBLE
                    binding.ivApplyComplete.visibility = View.INVISIBLE
                    applyShown = true
                }

                ApplyStatus.APPLY -> {
                    // Hides the spinner left by APPLYING.
                    binding.progressLoading.visibility = View.GONE
                    binding.viewUnlockBg.visibility = View.GONE
                    binding.tvUnlock.visibility = View.GONE
                    binding.viewApplyActionBg.visibility = View.VISIBLE
                    binding.tvApply.visibility = View.VISIBLE
                    binding.ivApplyComplete.visibility = View.INVISIBLE
                }

                ApplyStatus.APPLIED -> {
                    // An APPLIED status that came from a restore (isApplied) or from an apply made
                    // while the status was empty (unlockPending) only shows the completed state,
                    // without calling y_2.O.
                    if (viewModel.unlockPending || isApplied) {
                        showPreviewState()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On Android 12 and later the completed state appears after 400 ms and
                        // y_2.O runs 500 ms later, 900 ms in all; the job is kept so
                        // onSaveInstanceState can cancel it and flag needOpen.
                        downloadJob = lifecycleScope.launch {
                            delay(400)
                            showPreviewState()
                            delay(500)
                            y_2.O(requireContext())
                        }
                    } else {
                        // Below Android 12, y_2.O runs at once, then the completed state is shown.
                        y_2.O(requireContext())
                        showPreviewState()
                    }
                }

                // Shows only the spinner; viewApplyActionBg keeps its previous visibility.
                ApplyStatus.APPLYING -> {
                    binding.viewUnlockBg.visibility = View.GONE
                    binding.tvUnlock.visibility = View.GONE
                    binding.tvApply.visibility = View.GONE
                    binding.progressLoading.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }
    }

    /**
     * Keeps viewApplyActionBg visible behind ivApplyComplete while hiding both buttons and the
     * spinner.
     */
    private fun showPreviewState() {
        binding.apply {
            viewUnlockBg.visibility = View.GONE
            tvApply.visibility = View.GONE
            viewApplyActionBg.visibility = View.VISIBLE
            progressLoading.visibility = View.GONE
            tvUnlock.visibility = View.GONE
            ivApplyComplete.visibility = View.VISIBLE
        }
    }

    /**
     * Affects only tvApply; called with true after each failed apply so it can be tapped again.
     */
    fun setUnlockEnabled(enabled: Boolean) {
        binding.tvApply.isEnabled = enabled
    }

    /**
     *  处理应用壁纸状态
     */
    /** Set when a toast should confirm the next unlock that returns RESULT_OK. */
    var showUnlockToast = false

    /** An unlock (e.g. a subscription) came back: recompute the apply state. */
    fun onUnlockSuccess() = refreshApplyStatus()

    /**
     * Never replaces APPLIED. Locked wallpaper at position 1: key unlocked for "1" gives APPLY;
     * otherwise, key unlocked for the title gives APPLY; neither gives UNLOCK. Unlocked wallpaper
     * always gives APPLY.
     */
    fun refreshApplyStatus() {
        // A null wallpaper or lock yields null, which differs from 0, so it counts as locked.
        val isLocked = wallpaper?.lock?.type != 0
        val status = viewModel.mutableApplyStatus
        if (status.value != ApplyStatus.APPLIED) {
            // 已锁定且未按位置解锁时，再按标题判断是否已解锁
            if (isLocked && !viewModel.isUnlocked(wallpaperKey, position.toString())) {
                if (viewModel.isUnlocked(wallpaperKey, wallpaperTitle)) {
                    status.value = ApplyStatus.APPLY
                } else {
                    status.value = ApplyStatus.UNLOCK
                }
            } else {
                status.value = ApplyStatus.APPLY
            }
        }

        // Only hides vipLayout; nothing here shows it again.
        if (SubscriptionState.hasRemoveAds()) {
            binding.vipLayout.visibility = View.GONE
        }
    }

    /**
     * Runs before super.onCreate; the fragment is already attached, so requireContext works.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            isApplied = it.getBoolean("isApplied", false)
            // needOpen means the delayed APPLIED job was cancelled before reaching its y_2.O call,
            // so the call is made here.
            if (it.getBoolean("needOpen", false)) {
                y_2.O(requireContext())
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Holds only the delayed job started for APPLIED on Android 12 and later.
     */
    private var downloadJob: Job? = null
    var isDownloading = false

    var applyShown = false

    /**
     * Recomputes the status on each resume, so an unlock made on another screen shows up.
     */
    override fun onResume() {
        super.onResume()
        refreshApplyStatus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no status yet nothing is saved, and isApplied restores as false.
        val status = viewModel.applyStatus.value ?: return
        outState.putBoolean("isApplied", status == ApplyStatus.APPLIED)
        // A job still active has not reached y_2.O; cancelling it and saving needOpen moves that
        // call to onCreate.
        if (downloadJob?.isActive == true) {
            downloadJob?.cancel()
            outState.putBoolean("needOpen", true)
        }
    }

    /**
     *  下载并设置壁纸
     */
    suspend fun downloadAndApplyWallpaper() {
        // Lock screen uses FLAG_LOCK; position 1 uses FLAG_SYSTEM; other positions return without
        // changing the status.
        if (position == LOCKSCREEN_INDEX) {
            // The download and set calls run in the caller's context; only toasts and status
            // changes switch to Main.
            val bitmap = wallpaper?.lockscreen?.let { url ->
                WallpaperUtils.downloadAndTransform(requireContext(), url)
            }
            // Null when the URL is missing or the download produced nothing: show the failure
            // toast, go back to APPLY and re-enable tvApply.
            if (bitmap == null) {
                withContext(Dispatchers.Main) {
                    val context = requireContext()
                    val message = resources.getString(R.string.wallpaper_set_failed)
                    val toastView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.custom_toast, null)
                    toastView.findViewById<TextView>(R.id.custom_toast_text).text = message
                    val toast = Toast(context)
                    toast.view = toastView
                    toast.show()
                    viewModel.setApplyStatus(ApplyStatus.APPLY)
                    setUnlockEnabled(true)
                }
                return
            }
            val success = WallpaperUtils.setWallpaperFromFile(requireContext(), bitmap, WallpaperManager.FLAG_LOCK)
            if (success) {
                // The event bundle is built only when the title is not null.
                wallpaper?.title?.let { title ->
                    val bundle = Bundle()
                    bundle.putString("name", title)
                    g_2.b0(bundle, "w_theme_lockscreen", "apply")
                }
                withContext(Dispatchers.Main) {
                    // unlockPending becomes true only if the status had no value; the observer
                    // then shows the completed state without the delayed y_2.O call. From APPLYING
                    // it becomes false and the full path runs.
                    viewModel.unlockPending = viewModel.mutableApplyStatus.value == null
                    viewModel.mutableApplyStatus.value = ApplyStatus.APPLIED
                }
            } else {
                // A failed set returns to APPLY without a toast.
                withContext(Dispatchers.Main) {
                    viewModel.setApplyStatus(ApplyStatus.APPLY)
                    setUnlockEnabled(true)
                }
            }
        } else if (position == 1) {
            // Home screen path: same steps with the homescreen URL, FLAG_SYSTEM and its own event
            // name.
            val bitmap = wallpaper?.homescreen?.let { url ->
                WallpaperUtils.downloadAndTransform(requireContext(), url)
            }
            if (bitmap == null) {
                withContext(Dispatchers.Main) {
                    val context = requireContext()
                    val message = resources.getString(R.string.wallpaper_set_failed)
                    val toastView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.custom_toast, null)
                    toastView.findViewById<TextView>(R.id.custom_toast_text).text = message
                    val toast = Toast(context)
                    toast.view = toastView
                    toast.show()
                    viewModel.setApplyStatus(ApplyStatus.APPLY)
                    setUnlockEnabled(true)
                }
                return
            }
            val success = WallpaperUtils.setWallpaperFromFile(requireContext(), bitmap, WallpaperManager.FLAG_SYSTEM)
            if (success) {
                wallpaper?.title?.let { title ->
                    val bundle = Bundle()
                    bundle.putString("name", title)
                    g_2.b0(bundle, "w_theme_homescreen", "apply")
                }
                withContext(Dispatchers.Main) {
                    // Same rule as the lock screen branch: unlockPending is true only when the
                    // status was still empty.
                    viewModel.unlockPending = viewModel.mutableApplyStatus.value == null
                    viewModel.mutableApplyStatus.value = ApplyStatus.APPLIED
                }
            } else {
                // Failure returns to APPLY and re-enables tvApply, without a toast.
                withContext(Dispatchers.Main) {
                    viewModel.setApplyStatus(ApplyStatus.APPLY)
                    setUnlockEnabled(true)
                }
            }
        }
    }
}
