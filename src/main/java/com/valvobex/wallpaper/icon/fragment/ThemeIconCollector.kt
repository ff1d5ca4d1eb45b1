/*
 * Routes values from several of ThemeIconFragment's flows into the fragment's icon screen, with
 * caseId deciding which flow this instance serves. emit casts each value to the type its case
 * expects and hands it to one of four handlers, or shows the app list dialog directly for case 7.
 * Each handler switches on caseId again, so the case that emit passes but the handler does not
 * name runs that handler's else branch. All handlers change state owned by the fragment: the
 * adapter's dataList, selectedList, freeSelectedList and unassignedList, the count and select-all
 * texts, and the unlock counters. Subscription status decides which selection list drives the
 * visible count.
 */
package com.valvobex.wallpaper.icon.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.applovin.impl.mediation.debugger.ui.a.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.icon.model.AppInfo
import com.valvobex.wallpaper.icon.model.IconData
import com.valvobex.wallpaper.icon.ui.IconSuccessActivity
import com.valvobex.wallpaper.icon.viewmodel.AppListViewModel
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import com.valvobex.wallpaper.ui.views.AlertDialogFragment
import app.binding.FragmentThemeIconBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flows observed by [ThemeIconFragment]; [caseId] selects the flow being handled.
 */
class ThemeIconCollector(
    val fragment: ThemeIconFragment,
    val caseId: Int
) : FlowCollector<Any?> {

    /**
     * Case 0 treats the list as the full icon set and recomputes lock state. Case 9 treats it as
     * the current selection for subscribers, and the else branch does the same for
     * non-subscribers.
     */
    fun onIconsLoaded(list: List<IconData>) {
        when (caseId) {
            0 -> {
                val process = ThemeIconFragment.requireBinding(fragment).process
                app.internal.n.r(process)
                // The non-null assertion throws if the adapter does not exist yet, so this flow
                // must not emit before the adapter is created.
                fragment.iconAdapter!!.setItems(list)
                if (!SubscriptionState.isSubscribed()) {
                    val binding = fragment.binding as FragmentThemeIconBinding
                    binding.tvSelectAll.text = fragment.getString(R.string.install_in_batches)
                }
                val limited = fragment.isLimited
                // allUnlocked stays true when the screen is not limited or the list is empty. For
                // example, limited with three icons and one locked gives allUnlocked false, so the
                // bar is told items are still locked.
                var allUnlocked = true
                if (limited) {
                    for (data in list) {
                        if (!data.unlock) {
                            allUnlocked = false
                        }
                    }
                }
                ThemeIconFragment.updateUnlockBar(fragment, limited && !SubscriptionState.isSubscribed(), !allUnlocked)
            }
            // Emissions while not subscribed are dropped. A list of 4 shows "unselect all" and a
            // count of "4"; an empty list shows "select all" and "0".
            9 -> if (SubscriptionState.isSubscribed()) {
                val count: String
                if (!list.isNullOrEmpty()) {
                    ThemeIconFragment.requireBinding(fragment).tvSelectAll.text = fragment.getString(R.string.unselect_all)
                    count = list.size.toString()
                } else {
                    ThemeIconFragment.requireBinding(fragment).tvSelectAll.text = fragment.getString(R.string.select_all)
                    count = "0"
                }
                ThemeIconFragment.requireBinding(fragment).tvSelectedCount.text = fragment.buildCountText(count)
            }
            else -> if (!SubscriptionState.isSubscribed()) {
                // Runs only for non-subscribers, mirroring case 9, so each tier's count comes from
                // its own flow.
                val count = list.size.toString()
                ThemeIconFragment.requireBinding(fragment).tvSelectedCount.text = fragment.buildCountText(count)
            }
        }
    }

    /**
     * Case 3 appends data to unassignedList, even when data is null. The else branch either clears
     * a pending batch selection or removes one item, then opens the success screen.
     */
    fun onIconToggled(data: IconData?) {
        when (caseId) {
            3 -> fragment.iconAdapter!!.unassignedList.add(data)
            else -> {
                // A pending batch install wipes both selection lists at once, and clearing
                // batchInstallList afterwards sends the next emission down the single-item path.
                if (!fragment.batchInstallList.isNullOrEmpty()) {
                    if (SubscriptionState.isSubscribed()) {
                        (fragment.binding as FragmentThemeIconBinding).tvSelectAll.text = fragment.getString(R.string.select_all)
                    }
                    fragment.iconAdapter!!.selectedList.clear()
                    fragment.iconAdapter!!.freeSelectedList.clear()
                    (fragment.binding as FragmentThemeIconBinding).tvSelectedCount.text = fragment.buildCountText("0")
                    fragment.iconAdapter!!.notifyDataSetChanged()
                    fragment.batchInstallList = null
                } else {
                    fragment.iconAdapter!!.selectedList.remove(data)
                    fragment.iconAdapter!!.freeSelectedList.remove(data)
                    // Subscribers see the size of selectedList and others the size of
                    // freeSelectedList, matching which list each tier adds to in
                    // onSelectionChanged.
                    if (SubscriptionState.isSubscribed()) {
                        (fragment.binding as FragmentThemeIconBinding).tvSelectedCount.text =
                            fragment.buildCountText(fragment.iconAdapter!!.selectedList.size.toString())
                    } else {
                        (fragment.binding as FragmentThemeIconBinding).tvSelectedCount.text =
                            fragment.buildCountText(fragment.iconAdapter!!.freeSelectedList.size.toString())
                    }
                    fragment.iconAdapter!!.notifyDataSetChanged()
                }
                // A null value only updates the selection; the success screen opens only for a
                // real icon.
                if (data != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        fragment.startActivity(Intent(activity, IconSuccessActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Case 1 reads pair.first as an unlocked flag. Case 2 reads it as the AppInfo to bind to the
     * row at index pair.second. The else branch reads it as the IconData to install.
     */
    fun onSelectionChanged(pair: Pair<*, *>) {
        when (caseId) {
            1 -> {
                val unlocked = pair.first as Boolean
                if (unlocked) {
                    // Runs only while the limited-unlock preference is false. The current
                    // application_create_count is stored under the wallpaper key before
                    // onLimitedUnlock is called.
                    if (!PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false)) {
                        val key = fragment.wallpaper?.key
                        if (key != null) {
                            PreferenceUtils.saveCount(PreferenceUtils.getCount("application_create_count"), key)
                        }
                        fragment.onLimitedUnlock()
                    }
                }
                // Unlike case 0, an empty list here is reported as locked, and the bar is always
                // told to show.
                if (unlocked && fragment.isLimited && !SubscriptionState.isSubscribed()) {
                    val dataList = fragment.iconAdapter!!.dataList
                    // An empty list counts as still locked
                    var allUnlocked = false
                    if (dataList.isNotEmpty()) {
                        allUnlocked = true
                        for (item in dataList) {
                            if (!item.unlock) {
                                allUnlocked = false
                            }
                        }
                    }
                    ThemeIconFragment.updateUnlockBar(fragment, true, !allUnlocked)
                }
            }
            // A bad index or a wrong cast throws inside the try and is swallowed, which leaves the
            // selection unchanged.
            2 -> {
                val first = pair.first
                try {
                    if (first != null) {
                        val data = fragment.iconAdapter!!.dataList[(pair.second as Number).toInt()]
                        val appName = data.appInfo?.appName
                        val sameApp = appName != null && appName == (pair.first as AppInfo).appName
                        // Binding the row to an app with the same name is a no-op. Any other app
                        // first removes the row from both lists and then adds it back.
                        if (!sameApp) {
                            // The loop removes only the first entry equal to data, so a duplicate
                            // entry would remain.
                            if (fragment.iconAdapter!!.selectedList.contains(data)) {
                                val size = fragment.iconAdapter!!.selectedList.size
                                for (i in 0 until size) {
                                    if (fragment.iconAdapter!!.selectedList[i] == data) {
                                        fragment.iconAdapter!!.selectedList.removeAt(i)
                                        break
                                    }
                                }
                            }
                            if (fragment.iconAdapter!!.freeSelectedList.contains(data)) {
                                val size = fragment.iconAdapter!!.freeSelectedList.size
                                for (i in 0 until size) {
                                    if (fragment.iconAdapter!!.freeSelectedList[i] == data) {
                                        fragment.iconAdapter!!.freeSelectedList.removeAt(i)
                                        break
                                    }
                                }
                            }
                            // Subscribers add the row to selectedList only and switch the label to
                            // "unselect all". Non-subscribers add it to both lists, and their
                            // count comes from freeSelectedList.
                            if (SubscriptionState.isSubscribed()) {
                                data.appInfo = pair.first as AppInfo
                                fragment.iconAdapter!!.selectedList.add(data)
                                fragment.iconAdapter!!.unassignedList.remove(data)
                                val countView = (fragment.binding as FragmentThemeIconBinding).tvSelectedCount
                                countView.text = fragment.buildCountText(fragment.iconAdapter!!.selectedList.size.toString())
                                (fragment.binding as FragmentThemeIconBinding).tvSelectAll.text = fragment.getString(R.string.unselect_all)
                                // Only the changed row is redrawn rather than the whole list.
                                fragment.iconAdapter!!.notifyItemChanged((pair.second as Number).toInt())
                            } else {
                                data.appInfo = pair.first as AppInfo
                                fragment.iconAdapter!!.freeSelectedList.add(data)
                                fragment.iconAdapter!!.selectedList.add(data)
                                fragment.iconAdapter!!.unassignedList.remove(data)
                                val countView = (fragment.binding as FragmentThemeIconBinding).tvSelectedCount
                                countView.text = fragment.buildCountText(fragment.iconAdapter!!.freeSelectedList.size.toString())
                                fragment.iconAdapter!!.notifyItemChanged((pair.second as Number).toInt())
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while updating the selection are ignored
                }
            }
            else -> {
                // A new install starts only when no icon name is recorded as installing. Emissions
                // during an install are dropped, not queued.
                if (TextUtils.isEmpty(fragment.iconViewModel.installingIconName)) {
                    val context = fragment.context
                    if (context != null) {
                        (pair.first as IconData).img
                        fragment.iconViewModel.installIcon(context, pair.first as IconData, false)
                    }
                }
            }
        }
    }

    /**
     * Each case casts value to its expected type. A value of another type throws
     * ClassCastException out of emit into the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> onIconsLoaded(value as List<IconData>)
            1 -> onSelectionChanged(value as Pair<*, *>)
            2 -> onSelectionChanged(value as Pair<*, *>)
            3 -> onIconToggled(value as IconData?)
            4 -> onIconToggled(value as IconData?)
            5 -> onUnlockChanged(value as Boolean)
            6 -> onUnlockChanged(value as Boolean)
            7 -> {
                // The emitted number is the row index passed to the app list dialog, and nothing
                // is shown once the fragment is detached from its activity.
                val index = (value as Number).toInt()
                val activity = fragment.activity
                if (activity != null) {
                    (fragment.wallpaperViewModel.value as AppListViewModel)
                        .showAppListDialog(activity, index)
                }
            }
            8 -> onSelectionChanged(value as Pair<*, *>)
            9 -> onIconsLoaded(value as List<IconData>)
            else -> onIconsLoaded(value as List<IconData>)
        }
    }

    /**
     * Case 5 shows the permission rationale dialog on success. The else branch counts a
     * rewarded-ad success toward unlocking every icon.
     */
    fun onUnlockChanged(success: Boolean) {
        when (caseId) {
            5 -> if (success) {
                val permissionDialog = fragment.permissionDialog
                if (permissionDialog != null) {
                    val dialog = permissionDialog.dialog
                    // If the dialog is already showing, the method returns, so repeated emissions
                    // do not stack dialogs.
                    if (dialog != null && dialog.isShowing) {
                        return
                    }
                }
                val activity = fragment.activity
                if (activity != null) {
                    val message = activity.getString(R.string.check_icon_permissions)
                    val positiveText = activity.getString(R.string.icon_permission_ok)
                    val callback = PermissionDialogCallback(fragment)
                    val fragmentManager = activity.supportFragmentManager
                    val alertDialog = AlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("message", message)
                    bundle.putString("positive_text", positiveText)
                    alertDialog.arguments = bundle
                    alertDialog.listener = callback
                    // Committing after the state is saved would throw, so the dialog is skipped in
                    // that case; the catch covers any remaining failures.
                    if (!fragmentManager.isStateSaved) {
                        try {
                            alertDialog.showNow(fragmentManager, "permission_rationale")
                        } catch (e: Exception) {
                            // Showing may still fail while the activity is finishing
                        }
                    }
                    // The fragment keeps the dialog even when it was not shown. In that case its
                    // dialog is null and no dismiss listener is attached.
                    fragment.permissionDialog = alertDialog
                    val dialog = alertDialog.dialog
                    if (dialog != null) {
                        dialog.setOnDismissListener(g_2(fragment, 2))
                    }
                }
            }
            else -> {
                // Without an open ads dialog nothing changes, and the success is not counted
                // either.
                val adsDialog = fragment.adsDialog
                if (adsDialog != null) {
                    adsDialog.findViewById<ProgressBar>(R.id.lvLoading).visibility = View.GONE
                    val countView = adsDialog.findViewById<TextView>(R.id.tv_count)
                    countView.visibility = View.VISIBLE
                    if (success) {
                        // For example, with totalCount 5 and unlockedCount 3, a success makes it
                        // 4, showing "(4/5)" in the dialog and "4/5" in the unlock bar.
                        fragment.unlockedCount++
                        val getNow = fragment.getString(R.string.get_now)
                        val unlockedCount = fragment.unlockedCount
                        val totalCount = fragment.totalCount
                        countView.text = getNow + "(" + unlockedCount + "/" + totalCount + ")"
                        val progressView = fragment.unlockBarBinding?.tvProgress
                        if (progressView != null) {
                            progressView.text = "${fragment.unlockedCount}/$totalCount"
                        }
                        // The equality test means completion runs once, on the success that
                        // reaches totalCount exactly, and is not repeated if the count goes beyond
                        // it.
                        if (fragment.unlockedCount == totalCount) {
                            PreferenceUtils.putBoolean("pref_theme_icon_finish", true)
                            val bundle = Bundle()
                            bundle.putString("type", fragment.unlockedCount.toString())
                            AnalyticsReporter.report(bundle, "w_theme_icon_activity", "get")
                            // Every item is passed to onItemUnlocked before its unlock flag is
                            // set, and the selection is then refreshed against the new state.
                            fragment.iconAdapter?.dataList?.forEach { data ->
                                fragment.iconAdapter?.onItemUnlocked(data)
                                data.unlock = true
                            }
                            fragment.iconAdapter?.refreshSelection()
                            fragment.iconAdapter?.notifyDataSetChanged()
                            adsDialog.dismiss()
                            val shadowLayout = fragment.unlockBarBinding?.shadowLayout
                            if (shadowLayout != null) {
                                shadowLayout.visibility = View.GONE
                            }
                            // The success dialog is built and shown only while none exists, so a
                            // later completion does not show it again.
                            if (fragment.successDialog == null) {
                                var dialog: Dialog? = null
                                val context = fragment.context
                                if (context != null) {
                                    // With no context, successDialog stays null and the safe calls
                                    // below do nothing.
                                    dialog = Dialog(context, R.style.GuideDialogWindow)
                                }
                                fragment.successDialog = dialog
                                if (dialog != null) {
                                    dialog.setCanceledOnTouchOutside(false)
                                    dialog.setCancelable(true)
                                    dialog.setOnCancelListener(DialogCancelListener(dialog, 1))
                                    dialog.setContentView(R.layout.watch_ads_successful)
                                    dialog.findViewById<View>(R.id.iv_close).setOnClickListener(DialogClickListener(dialog, 0))
                                    dialog.findViewById<View>(R.id.tv_ok).setOnClickListener(DialogClickListener(dialog, 1))
                                }
                                fragment.successDialog?.show()
                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which gives a
                                // full-width dialog that is as tall as its content.
                                fragment.successDialog?.window?.setLayout(-1, -2)
                            }
                        }
                    }
                }
            }
        }
    }
}
