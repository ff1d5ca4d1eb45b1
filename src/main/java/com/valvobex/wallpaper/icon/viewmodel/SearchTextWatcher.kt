/*
 * Runs searchPkg with the whole current text after every edit, each in its own coroutine; a null
 * sequence is ignored, and the before and after callbacks do nothing.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.text.Editable
import android.text.TextWatcher

import kotlinx.coroutines.launch

class SearchTextWatcher(private val viewModel: AppListViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s ?: return
        com.bumptech.glide.g_2.C(viewModel).launch {
            viewModel.searchPkg(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
