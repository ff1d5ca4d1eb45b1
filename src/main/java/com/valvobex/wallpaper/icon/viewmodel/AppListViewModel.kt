/*
 * Owns the bottom-sheet app picker: showAppListDialog inflates and wires the sheet, starts
 * collecting appInfosFlow into AppListCollector, then loads the full app list. Search text feeds
 * searchPkg, which emits a filtered list on the same flow, and a tapped row comes back on
 * selectedAppFlow as the app paired with the caller's source. The sheet, adapter and collection
 * job are shared with the listeners, and dismissing the sheet or clearing the view model drops
 * them.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.icon.manager.AppListManager
import com.valvobex.wallpaper.icon.model.AppInfo
import com.valvobex.wallpaper.ui.views.ExpandedBottomSheetDialog

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import touch.EditTextTouchListener

class AppListViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField var appListDialog: ExpandedBottomSheetDialog? = null
    var appListAdapter: AppListAdapter? = null
    /**
     * This job is cancelled on dismiss and before each new collection, so at most one collector
     * feeds the adapter.
     */
    private var appListCollectJob: Job? = null

    val appInfosFlow = MutableSharedFlow<List<AppInfo>>()
    val selectedAppFlow = MutableSharedFlow<Pair<AppInfo, Int>>()
    /** An icon was unlocked; ThemeIconFragment then re-checks its limited-unlock offer. */
    val unlockEvent = MutableSharedFlow<Unit>()
    val appInfoManager = AppListManager(application)
    

    override fun onCleared() {
        appListDialog?.dismiss()
        appListDialog = null
        appListAdapter = null
    }

    suspend fun fetchAppList() {
        appInfosFlow.emit(appInfoManager.queryAppList())
    }

    /**
     * Re-queries the whole app list on every call and keeps apps whose name contains pkg, ignoring
     * case. For example, "cam" keeps "Camera". Apps with a null name never match, and an empty
     * query keeps every named app.
     */
    suspend fun searchPkg(pkg: String) {
        val apps = appInfoManager.queryAppList()

        val sb = apps.asSequence()
            .filter { it.appName?.contains(pkg, ignoreCase = true) == true }
            .toList()

        appInfosFlow.emit(sb)
    }

    
    fun showAppListDialog(activity: FragmentActivity, source: Int) {
        // A second call while the sheet is showing is ignored, so source stays the first caller's.
        if (appListDialog?.isShowing == true) {
            return
        }
        appListDialog = ExpandedBottomSheetDialog(activity)
        val root = View.inflate(activity, R.layout.dialog_bottom_sheet_app_list, null)
        appListDialog?.setContentView(root)
        appListDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)

        val viewMask = root.findViewById<View>(R.id.viewMask) as View
        val touchView = root.findViewById<View>(R.id.touchView) as View
        val rvApps = root.findViewById<View>(R.id.rvApps) as RecyclerView
        val etSearch = root.findViewById<View>(R.id.etSeatch) as EditText
        val progressBar = root.findViewById<View>(R.id.progress) as ProgressBar
        app.internal.n.H(progressBar)
        viewMask.setOnClickListener(DismissDialogClickListener(this, 0))
        touchView.setOnClickListener(DismissDialogClickListener(this, 1))
        etSearch.setOnTouchListener(EditTextTouchListener(etSearch, 1))
        etSearch.setOnEditorActionListener(SearchEditorActionListener(etSearch, activity))

        etSearch.addTextChangedListener(SearchTextWatcher(this))
        appListAdapter = AppListAdapter(this, source)
        rvApps.layoutManager = LinearLayoutManager(activity)
        rvApps.adapter = appListAdapter
        val dismissListener = SearchDismissListener(etSearch, activity, this)
        // Besides hiding the keyboard and detaching the sheet and adapter, dismissal stops the
        // collection, so later emissions no longer touch this sheet's views.
        appListDialog?.setOnDismissListener { d ->
            dismissListener.onDismiss(d)
            appListCollectJob?.cancel()
            appListCollectJob = null
        }
        appListDialog?.show()
        appListCollectJob?.cancel()
        // Collection is launched before the fetch because appInfosFlow keeps no replay, and an
        // emission with no collector is lost.
        appListCollectJob = com.bumptech.glide.g_2.C(this).launch {
            appInfosFlow.collect(AppListCollector(progressBar, this@AppListViewModel))
        }
        com.bumptech.glide.g_2.C(this).launch {
            fetchAppList()
        }
    }
}
