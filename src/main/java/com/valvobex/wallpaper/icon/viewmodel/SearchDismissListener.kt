/*
 * When the app picker is dismissed, hides the search field's cursor and soft keyboard, ignoring
 * any failure. It then detaches the sheet and the adapter from the view model, so neither outlives
 * the sheet.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

class SearchDismissListener(private val searchEditText: EditText, private val context: FragmentActivity, private val viewModel: AppListViewModel) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        try {
            searchEditText.isCursorVisible = false
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val binder = searchEditText.windowToken
            inputMethodManager.hideSoftInputFromWindow(binder, 0)
        } catch (e: Exception) {
        }
        viewModel.appListDialog = null
        viewModel.appListAdapter = null
    }
}
