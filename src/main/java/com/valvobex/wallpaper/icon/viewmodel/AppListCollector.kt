/*
 * Receives each list from appInfosFlow, calls n.r on the progress bar and swaps the list into the
 * open sheet's adapter; with no adapter attached the list is dropped.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.widget.ProgressBar

import com.valvobex.wallpaper.icon.model.AppInfo

import kotlinx.coroutines.flow.FlowCollector

class AppListCollector(
    private val progressBar: ProgressBar,
    private val viewModel: AppListViewModel
) : FlowCollector<List<AppInfo>> {
    override suspend fun emit(value: List<AppInfo>) {
        app.internal.n.r(progressBar)
        viewModel.appListAdapter?.let {
            it.appInfos.clear()
            it.appInfos.addAll(value)
            it.notifyDataSetChanged()
        }

    }
}
