/*
 * Shows the icon set of one theme wallpaper passed in the fragment arguments. It lets the user
 * pick an app for each icon and install icons one at a time or in a batch, and it runs a
 * time-limited unlock event with a reward dialog and a countdown. onCreate reads the wallpaper,
 * initData builds the adapter and resumes a saved countdown, and initObserves wires the clicks and
 * collects the flows of ChangeIconViewModel, AppListViewModel and the adapter, mostly to redraw
 * rows and show or hide the install button. Event progress lives in PreferenceUtils keys that
 * initData, checkLimitUnlock, onResume, onStop, onSaveInstanceState and onDestroy all read or
 * write, so a recreated fragment continues the same event. The countdown comes from one shared
 * CountdownManager, to which the fragment adds itself as a listener.
 */
package com.valvobex.wallpaper.icon.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.lihang.ShadowLayout
import com.valvobex.ad.loader.MultiActionListener
import com.valvobex.util.DisplayUtils
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.model.ThemeWallpaper
import com.valvobex.wallpaper.icon.adapter.ChangeIconAdapter
import com.valvobex.wallpaper.icon.viewmodel.AppListViewModel
import com.valvobex.wallpaper.icon.viewmodel.ChangeIconViewModel
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.CountdownListener
import com.valvobex.wallpaper.misc.util.CountdownManager
import com.valvobex.wallpaper.misc.util.ThemeIconCountDownTimer
import com.valvobex.wallpaper.ui.base.BaseBindingFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import com.valvobex.wallpaper.ui.views.AlertDialogFragment
import config.getConfigString
import app.binding.FragmentThemeIconBinding
import app.binding.ShadowItemBinding
import kotlinx.coroutines.launch

/**
 * Implements CountdownListener so the shared CountdownManager can reach updateCountdownText;
 * wallpaper must be set from the arguments before initData runs, because initData dereferences it
 * with !!.
 */
class ThemeIconFragment : BaseBindingFragment<FragmentThemeIconBinding>(),
    CountdownListener {

    val iconViewModel: ChangeIconViewModel by viewModels()
    val canShowDialog = true
    /**
     * Compared in onActivityResult together with RESULT_OK; only that pair reveals the install
     * button and redraws the rows.
     */
    val requestCode = 5001
    var wallpaper: ThemeWallpaper? = null
    var iconConfigs: List<*>? = null
    val enabled = true
    @JvmField var adapter: ChangeIconAdapter? = null
    @JvmField var limitDialog: Dialog? = null
    var installDialog: Dialog? = null
    var progressView: AlertDialogFragment? = null
    var selectedIcons: List<*>? = null
    /**
     * Taps counted toward unlockTarget in the limit dialog; onStop and onDestroy save it under
     * pref_theme_unlock_count and initData restores it.
     */
    @JvmField var unlockCount: Int = 0
    var countdownManager: CountdownManager? = null
    /**
     * Set before inflating because a ViewStub can be inflated only once; a second inflate() on the
     * same stub throws.
     */
    var isInflated = false
    @JvmField var limitEventBinding: ShadowItemBinding? = null
    /**
     * While true, showLimitedEventIcon returns without inflating the event entry.
     */
    var lastLimitedEventDeleteTime = false
    /**
     * The remote config text is parsed as an int and falls back to 5 when parsing fails, e.g. "3"
     * gives 3 and "abc" gives 5.
     */
    @JvmField val unlockTarget = "theme_icon_unlock".getConfigString().toIntOrNull() ?: 5
    private val wallpaperViewModel: AppListViewModel by viewModels()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        MultiActionListener(this, 2)
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemeIconBinding {
        return FragmentThemeIconBinding.inflate(inflater)
    }

    override fun initData() {
        // Both !! require the wallpaper argument with a title and icon content; without them
        // initData throws here.
        adapter = ChangeIconAdapter(wallpaper?.title!!)
        iconConfigs = wallpaper?.iconContent!!.iconConfigs
        binding.rvIcons.apply {
            // The qualified this is needed: inside apply, a bare adapter names the RecyclerView's
            // own property.
            adapter = this@ThemeIconFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        adapter?.viewModel = iconViewModel
        // Starts the label at zero selected icons; the selectedCountEvent collector rewrites it
        // later.
        binding.tvInstallAll.text = buildInstallText("0")
        app.internal.n.H(binding.process)
        lifecycleScope.launch { loadIcons() }

        lifecycleScope.launch {
            // Every install result hides the progress bar and redraws all rows so each row shows
            // its current install state.
            iconViewModel.installResult.collect {
                binding.process.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            iconViewModel.progress.collect { current ->
                binding.process.progress = current.toInt()
            }
        }

        // Ad-free users never see either VIP entry point.
        if (SubscriptionState.hasRemoveAds()) {
            binding.vipBg.visibility = View.GONE
            binding.unlockVip.visibility = View.GONE
        }
        // Resumes an event already started for this wallpaper and not yet finished. The remaining
        // time is the stored remainder minus the time since onDestroy saved it, e.g. 600,000 ms
        // stored and 200,000 ms elapsed restart the timer at 400,000 ms, shown as 00:06:40.
        if (PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false)) {
            if (PreferenceUtils.getString().equals(wallpaper?.key, false) && !PreferenceUtils.getBoolean(
                    "pref_theme_icon_finish", false
                )
            ) {
                val duringTime =
                    System.currentTimeMillis() - PreferenceUtils.getLong("pref_system_time")
                unlockCount = PreferenceUtils.getInt("pref_theme_unlock_count")
                showLimitedEventIcon()
                startCountDown(
                    PreferenceUtils.getLong("pref_count_remain_time") - duringTime
                )
            }
        }
    }

    override fun initObserves() {
        if (!enabled) return
        // Each view passes its own action code to ThemeIconClickListener; the dialog's close
        // button uses code 0.
        binding.tvSelect.setOnClickListener(ThemeIconClickListener(this, 1))
        binding.ivHelp.setOnClickListener(ThemeIconClickListener(this, 2))
        com.android.billingclient.api.w_2.q(binding.tvInstallAll) {
            // Uses the fragment's own selectedIcons list. With nothing selected, the button is
            // re-checked through updateLimitBtnVisibility(true, true), which keeps it visible only
            // while the batch toggle reads cancel_batch.
            val icons = selectedIcons
            if (icons.isNullOrEmpty()) {
                updateLimitBtnVisibility(true, true)
            } else {
                iconViewModel.installIcons(icons)
            }
        }
        binding.vipBg.setOnClickListener(ThemeIconClickListener(this, 3))
        binding.unlockVip.setOnClickListener(ThemeIconClickListener(this, 4))
        lifecycleScope.launch {
            iconViewModel.installIconEvent.collect {
                adapter?.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            iconViewModel.activeStateEvent.collect {
                adapter?.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            // A pending action applies the same batch-text rule to the button; with nothing
            // pending the button is shown.
            iconViewModel.pendingAction.collect { pending ->
                updateLimitBtnVisibility(pending, true)
            }
        }
        lifecycleScope.launch {
            iconViewModel.rewardEvent.collect {
                // With addTheme false no view changes; the call only stores -1 for this wallpaper
                // while no limited unlock has started.
                updateLimitBtnVisibility(true, false)
            }
        }
        lifecycleScope.launch {
            iconViewModel.showLimitDialogEvent.collect {
                showLimitedDialog()
            }
        }
        lifecycleScope.launch {
            iconViewModel.showLimitEventEvent.collect {
                showLimitedEventIcon()
            }
        }
        lifecycleScope.launch {
            iconViewModel.selectedCountEvent.collect { count ->
                binding.tvInstallAll.text = buildInstallText(count.toString())
            }
        }
        lifecycleScope.launch {
            iconViewModel.selectModeEvent.collect { selectMode ->
                updateInstallBtnVisibility(!selectMode)
            }
        }
        lifecycleScope.launch {
            iconViewModel.installFinishEvent.collect {
                // Closes the limit dialog with the shrink animation; when no dialog was ever
                // created this does nothing.
                limitDialog?.dismissLimitedDialog()
            }
        }
        lifecycleScope.launch {
            // The last icon of an install is back from the launcher: the success page opens.
            iconViewModel.iconFlow.collect {
                activity?.let { startActivity(Intent(it, com.valvobex.wallpaper.icon.ui.IconSuccessActivity::class.java)) }
            }
        }
        lifecycleScope.launch {
            // An icon's edit tap opens the app picker for that row.
            adapter?.selectAllEvents?.collect { index ->
                activity?.let { wallpaperViewModel.showAppListDialog(it, index) }
            }
        }
        lifecycleScope.launch {
            // The picked app is given to the row's icon, which joins the install selection.
            wallpaperViewModel.selectedAppFlow.collect { (appInfo, index) ->
                val icon = adapter?.iconList?.getOrNull(index) ?: return@collect
                icon.appInfo = appInfo
                // The contains check keeps a row from being counted twice when the user picks a
                // different app for it.
                if (!adapter!!.selectedIcons.contains(icon)) adapter!!.selectedIcons.add(icon)
                // The emitted size reaches the selectedCountEvent collector above, which rewrites
                // the install label.
                iconViewModel.selectedCountEvent.emit(adapter!!.selectedIcons.size)
                // Only the changed row is redrawn, not the whole list.
                adapter?.notifyItemChanged(index)
            }
        }
        lifecycleScope.launch {
            // A row's own install button installs that one icon.
            adapter?.selectEvents?.collect { (icon, _) ->
                context?.let { iconViewModel.installShortCut(it, icon, false) }
            }
        }
        lifecycleScope.launch {
            wallpaperViewModel.unlockEvent.collect {
                // An unlock from the app list runs the same gate that onResume uses to decide
                // whether the limit dialog opens.
                checkLimitUnlock()
            }
        }
    }

    /**
     * canShow false always shows the install button. canShow true with addTheme true shows it only
     * in batch mode, and canShow true with addTheme false changes no view and only touches the
     * stored count.
     */
    private fun updateLimitBtnVisibility(
        canShow: Boolean,
        addTheme: Boolean,
    ) {
        if (canShow) {
            if (!addTheme) {
                if (!PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false)) {
                    // Stores -1 under this wallpaper's key; checkLimitUnlock compares the value
                    // under that key with application_create_count before it opens the dialog.
                    wallpaper?.key?.let { PreferenceUtils.putInt(-1, it) }
                }
            } else {
                // The toggle reading cancel_batch marks batch mode, the only state in which this
                // path keeps the button visible.
                if (binding.tvSelect.text == getString(R.string.cancel_batch)) {
                    binding.tvInstallAll.visibility = View.VISIBLE
                } else {
                    binding.tvInstallAll.visibility = View.GONE
                }
            }
        } else {
            binding.tvInstallAll.visibility = View.VISIBLE
        }
    }

    /** After a subscription result: shows (false) or hides the install button, as onActivityResult does. */
    fun refreshLockState(hide: Boolean) = updateInstallBtnVisibility(hide)

    /**
     * hide true only hides the button; false shows it and also hides both VIP entries.
     */
    fun updateInstallBtnVisibility(hide: Boolean) {
        if (hide) {
            binding.tvInstallAll.visibility = View.GONE
        } else {
            binding.tvInstallAll.visibility = View.VISIBLE
            binding.vipBg.visibility = View.GONE
            binding.unlockVip.visibility = View.GONE
        }
    }

    // Shrinks and fades the dialog content toward the limited-event entry before dismissing it
    fun Dialog.dismissLimitedDialog() {
        // The content's height sets both its centered top edge and the scale pivot used below.
        val animationView = findViewById<View>(R.id.limited_layout)
        val layoutHeight = animationView?.height
        val screenHeightPx: Int = DisplayUtils.getScreenHeight(context)
        // Top of the content when it is centered on the screen, in pixels.
        val centerY = (screenHeightPx - layoutHeight!!) / 2
        // Reads the platform's status bar height resource; when the id is not found the height
        // counts as 0.
        val statusBarId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (statusBarId > 0) context.resources.getDimensionPixelSize(statusBarId) else 0
        // Worked example with density 3, screen height 2400, content height 1200 and status bar
        // 72: centerY is 600, startY is 600 - 252 - 72 = 276, offsetY is 240, and endY is 276 -
        // 240 - 84 = -48.
        val startY =
            centerY - 84f * Resources.getSystem().displayMetrics.density - statusBarHeight
        val offsetY = 80f * Resources.getSystem().displayMetrics.density
        val endY = startY - offsetY - Resources.getSystem().displayMetrics.density * 28f
        // Both branches shrink to zero about the right edge. When startY is below offsetY the
        // pivot moves down by (28 dp + offsetY - startY) / height, e.g. startY 200 at density 3
        // with height 1200 gives (84 + 240 - 200) / 1200 ≈ 0.10; otherwise the pivot is the
        // top-right corner.
        val scaleAnimation =
            if (startY < offsetY) {
                ScaleAnimation(
                    1f,
                    0f,
                    1f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    (28f * Resources.getSystem().displayMetrics.density + offsetY - startY) / layoutHeight
                )
            } else ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
        // The content moves only when startY is above offsetY, by -endY, e.g. 48 px down for endY
        // -48. When startY equals offsetY there is neither a move nor the lowered pivot.
        val translateAnimation = if (startY > offsetY) {
            TranslateAnimation(0f, 0f, 0f, -endY)
        } else null

        if (translateAnimation != null) {
            // AnimationSet(true) makes the parts share one interpolator; the scale, fade and move
            // each last 300 ms and run together.
            val animationSet = AnimationSet(true).apply {
                scaleAnimation.duration = 300
                addAnimation(scaleAnimation)
                val alphaAnimation =
                    AlphaAnimation(1f, 0f).apply { duration = 300 }
                translateAnimation.duration = 300
                addAnimation(translateAnimation)
                addAnimation(alphaAnimation)
            }
            animationView.startAnimation(animationSet)
            // Code 0 marks the path that moves the content and code 1 the scale-and-fade path; the
            // listener also receives this dialog.
            animationSet.setAnimationListener(
                DismissDialogAnimationListener(this@ThemeIconFragment, this@dismissLimitedDialog, 0)
            )
        } else {
            val animationSet = AnimationSet(true).apply {
                scaleAnimation.duration = 300
                addAnimation(scaleAnimation)
                val alphaAnimation =
                    AlphaAnimation(1f, 0f).apply { duration = 300 }
                addAnimation(alphaAnimation)
            }
            animationView.startAnimation(animationSet)
            animationSet.setAnimationListener(
                DismissDialogAnimationListener(this@ThemeIconFragment, this@dismissLimitedDialog, 1)
            )
        }
    }

    /**
     * The inflate listener receives the event entry once, and the isInflated guard keeps later
     * calls from reaching the used stub.
     */
    fun showLimitedEventIcon() {
        if (isInflated || lastLimitedEventDeleteTime) {
            return
        }
        isInflated = true
        val stub = binding.limitEventViewStub
        stub.setOnInflateListener(LimitViewInflateListener(this))
        stub.inflate()
    }

    fun showLimitedDialog() {
        // Logs each request, including when an already built dialog is shown again.
        AnalyticsReporter.logEvent(null, "w_theme_icon_activity", "show")
        // A cached dialog is shown again as it is, with its counter text and click handlers
        // unchanged.
        if (limitDialog != null) {
            limitDialog?.show()
            return
        }
        // Without a context nothing is built or shown.
        limitDialog = if (context != null) {
            Dialog(context!!, R.style.GuideDialogWindow)
        } else {
            return
        }
        limitDialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            // Back cancels the dialog, while touches outside it do not.
            setOnCancelListener(CancelDialogListener(this@ThemeIconFragment, 0))
            setContentView(R.layout.watch_ads_dialog)
            val message = findViewById<TextView>(R.id.tv_watch_five_more_ads)
            val messageString = getString(R.string.watch_five_more_videos)
            // Replaces every "5" in the message with the target and bolds the first match, e.g. a
            // target of 3 yields the message with a bold 3.
            val text = messageString.replace("5", unlockTarget.toString())
            val spannedString = SpannableString(text)
            val startIndex = text.indexOf(unlockTarget.toString())
            val endIndex = startIndex + unlockTarget.toString().length
            spannedString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            message.text = spannedString
            findViewById<View>(R.id.iv_close).setOnClickListener(
                ThemeIconClickListener(this@ThemeIconFragment, 0)
            )
            // Later lines replace earlier ones: the setter replaces the whole flag value, so the
            // flags end as LAYOUT_FULLSCREEN with LAYOUT_STABLE from the block below, and the
            // status bar color ends white.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

            limitDialog?.window?.apply {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                statusBarColor = Color.WHITE
            }
        }
        // A new 30-minute countdown (1,800,000 ms, shown as 00:30:00) starts only while
        // limitEventBinding is null; otherwise the running or restored timer is kept.
        if (limitEventBinding == null) {
            startCountDown(30 * 60 * 1000)
        }
        val text = limitDialog?.findViewById<TextView>(R.id.tv_count)!!
        // Shows progress such as the get_now text followed by "(2/5)".
        text.text = getString(R.string.get_now) + "(" + unlockCount + "/" + unlockTarget + ")"
        val countLayout =
            limitDialog?.findViewById<View>(R.id.count_layout)!!
        // Each tap adds one to the count, e.g. with a target of 5 the fifth tap shows (5/5) and
        // starts the dismiss animation.
        countLayout.setOnClickListener(View.OnClickListener {
            unlockCount += 1
            text.text = getString(R.string.get_now) + "(" + unlockCount + "/" + unlockTarget + ")"
            if (unlockCount >= unlockTarget) {
                limitDialog?.dismissLimitedDialog()
            }
        })
        limitDialog?.show()
        // Called after show() so the full-screen size applies to the window that is now showing.
        limitDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Creates the shared CountdownManager on first use with double-checked locking on its
     * companion, adds this fragment as a listener, and then restarts the timer at maxCountTime.
     */
    fun startCountDown(maxCountTime: Long) {
        if (countdownManager == null) {
            var manager = CountdownManager.instance
            if (manager == null) {
                // The check is repeated inside the lock so two threads cannot both create a
                // manager.
                synchronized(CountdownManager) {
                    manager = CountdownManager.instance
                    if (manager == null) {
                        manager = CountdownManager()
                        CountdownManager.instance = manager
                    }
                }
            }
            countdownManager = manager
        }
        countdownManager?.apply {
            listeners.add(this@ThemeIconFragment)
            // Shows the manager's previous remaining value at once, before it is reset to
            // maxCountTime below.
            updateCountdownText(remaining)
        }
        countdownManager?.apply {
            remaining = maxCountTime
            // Any earlier timer is cancelled first so that only one timer drives the shared
            // manager.
            timer?.cancel()
            val countDownTimer = ThemeIconCountDownTimer(maxCountTime, this)
            timer = countDownTimer
            countDownTimer.start()
        }
    }

    override fun updateCountdownText(millisUntilFinished: Long) {
        // Splits the milliseconds into h:m:s, e.g. 5,025,000 ms is 5025 s, which formats as
        // 01:23:45; hours are not capped at 24.
        val totalSeconds = millisUntilFinished / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = (totalSeconds % 60)
        val timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        // Writes to the dialog and to the event badge, each only when it exists.
        limitDialog?.let { it.findViewById<TextView>(R.id.tv_time).text = timeString }
        (limitEventBinding?.badgeView as TextView?)?.text = timeString
    }

    /**
     * Colors the first place the count appears in the install_n_icons text, e.g. "12" colors those
     * two characters with the fixed color below.
     */
    fun buildInstallText(installCount: String): SpannableString {
        val installText = getString(R.string.install_n_icons, installCount)
        val text = SpannableString(installText).apply {
            val startIndex = installText.indexOf(installCount)
            val endIndex = startIndex + installCount.length
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFEE33")),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result code leaves the UI unchanged; adapter!! requires that
        // initData has already run.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            updateInstallBtnVisibility(false)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The "wallpaper" parcelable must be present, because initData dereferences it with
            // !!.
            wallpaper = getParcelable("wallpaper")
        }
    }

    override fun onResume() {
        super.onResume()
        if (!enabled) return
        // The view model receives the context on every resume.
        context?.let { ctx ->
            iconViewModel.onResume(ctx)
        }
        // An ad-free user still showing the batch toggle gets the button back, the current count,
        // and a select toggle that matches the selection.
        if (SubscriptionState.hasRemoveAds()) {
            if (binding.tvSelect.text == getString(R.string.install_in_batches) || binding.tvSelect.text == getString(
                    R.string.cancel_batch
                )
            ) {
                updateInstallBtnVisibility(false)
                binding.tvInstallAll.text = buildInstallText(
                    adapter!!.selectedIcons.size.toString()
                )
                // An empty selection offers select_all; any selected icon offers unselect_all.
                if (adapter!!.selectedIcons.size == 0) {
                    binding.tvSelect.text = getString(R.string.select_all)
                } else {
                    binding.tvSelect.text = getString(R.string.unselect_all)
                }
                // Ends the limited event on the first ad-free resume: the dialog and countdown are
                // released, the entry is hidden, the finish flag stops this from repeating, and
                // the reached unlockCount is logged as the type.
                if (!PreferenceUtils.getBoolean("pref_theme_icon_finish", false)) {
                    limitDialog?.dismiss()
                    limitDialog = null
                    countdownManager?.apply {
                        listeners.remove(this@ThemeIconFragment)
                        timer?.cancel()
                    }
                    countdownManager = null
                    val view: View? = limitEventBinding?.rootView as ShadowLayout?
                    view?.visibility = View.GONE
                    PreferenceUtils.putBoolean("pref_theme_icon_finish", true)
                    val param = Bundle().apply { putString("type", unlockCount.toString()) }
                    AnalyticsReporter.logEvent(param, "w_theme_icon_activity", "get")
                }
                // For ad-free users this returns at its first check.
                checkLimitUnlock()
                return
            }
        }
        // A user who is not ad-free and sees select_all or unselect_all gets the install button
        // hidden.
        if (!SubscriptionState.hasRemoveAds()) {
            if (binding.tvSelect.text == getString(R.string.select_all)) {
                updateInstallBtnVisibility(true)
            } else if (binding.tvSelect.text == getString(R.string.unselect_all)) {
                updateInstallBtnVisibility(true)
            }
        }
        checkLimitUnlock()
    }

    /**
     * Opens the limit dialog at most once per event. It returns for ad-free users, once the event
     * has started, when a string is already stored, while a dialog exists, or when there is no
     * wallpaper key.
     */
    fun checkLimitUnlock() {
        if (SubscriptionState.hasRemoveAds() || PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false)) {
            return
        }
        if (!PreferenceUtils.getString().isNullOrEmpty() || limitDialog != null) {
            return
        }
        // The dialog opens only when the count stored under this wallpaper's key equals
        // application_create_count, e.g. both 3.
        val current = PreferenceUtils.getInt(wallpaper?.key ?: return)
        val create = PreferenceUtils.getInt("application_create_count")
        if (current != create)
            return
        showLimitedDialog()
        // Stores this wallpaper's key and sets the started flag, so later calls stop at the first
        // check; initData and onStop compare PreferenceUtils.getString() with this key.
        PreferenceUtils.putString(wallpaper?.key)
        PreferenceUtils.putBoolean("pref_theme_icon_limited_unlock", true)
    }

    override fun onPause() {
        super.onPause()
        if (!enabled) return
        iconViewModel.apply {
            // Recomputes waiting only when the view model is not resuming; a resume clears waiting
            // and re-enables the view model.
            if (!resuming) {
                val manufacturer = Build.MANUFACTURER.lowercase()
                // These two manufacturers get their own rule for deciding whether an ad is
                // awaited.
                val flag = (manufacturer == "xiaomi"
                    || manufacturer == "vivo")
                // On other devices, any single or listed pending icon means waiting. On the two
                // named ones, a single pending icon counts only when active is false; otherwise
                // only the pending list counts.
                waitingForAd = if (!flag) {
                    pendingIcon != null || !pendingIcons.isNullOrEmpty()
                } else if (active || pendingIcon == null) {
                    !pendingIcons.isNullOrEmpty()
                } else {
                    true
                }
                // Inside apply this enabled is the view model's member; the two branches amount to
                // enabled = !waitingForAd.
                if (enabled && waitingForAd) {
                    enabled = false
                } else if (!enabled && !waitingForAd) {
                    enabled = true
                }
            } else {
                enabled = true
                waitingForAd = false
            }
            // active is cleared on every pause, whichever branch ran.
            active = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        limitDialog?.dismiss()
        limitDialog = null
        installDialog = null
        // While the event has started but not finished, application_create_count is stored under
        // "limit_event"; onSaveInstanceState does the same.
        if (PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false) && !PreferenceUtils.getBoolean(
                "pref_theme_icon_finish", false
            )
        ) {
            PreferenceUtils.putInt(
                PreferenceUtils.getInt("application_create_count"),
                "limit_event"
            )
        }
        countdownManager?.apply {
            val count = unlockCount
            // Saves the resume data only when time remains; initData subtracts the elapsed time
            // from this value.
            if (remaining != 0L) {
                PreferenceUtils.putLong(System.currentTimeMillis(), "pref_system_time")
                PreferenceUtils.putLong(remaining, "pref_count_remain_time")
                PreferenceUtils.putInt(count, "pref_theme_unlock_count")
            }
            // Removes every listener of the shared manager, not only this fragment; the timer is
            // not cancelled here.
            listeners.clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false) && !PreferenceUtils.getBoolean(
                "pref_theme_icon_finish", false
            )
        ) {
            PreferenceUtils.putInt(
                PreferenceUtils.getInt("application_create_count"),
                "limit_event"
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false) && !PreferenceUtils.getBoolean(
                "pref_theme_icon_finish", false
            )
        ) {
            // The stored string must match this wallpaper's key exactly, because ignoreCase is
            // false.
            if (PreferenceUtils.getString().equals(wallpaper?.key, false)) {
                PreferenceUtils.putInt(unlockCount, "pref_theme_unlock_count")
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
