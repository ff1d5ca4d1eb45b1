package com.valvobex.wallpaper.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.ViewModelFactory
import com.bumptech.glide.g_2
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.ui.feed.AbstractWallpapersFragment

/**
 * Base of the app's fragments. A subclass either overrides the three-argument onCreateView or
 * supplies its view through the two-argument one; views, data and observers are then set up in
 * that order once the view exists.
 */
abstract class BaseFragment : Fragment() {

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        initObserves()
    }

    open fun initViews() {}
    open fun initData() {}
    open fun initObserves() {}

    /** Feed tabs get their view model built for their own source; every other screen gets the app-wide one. */
    fun viewModelFactory(): ViewModelProvider.Factory {
        val factory = g_2.A(this)
        return if (this is AbstractWallpapersFragment) {
            ViewModelFactory(source, factory.repository as DefaultWallpapersRepository)
        } else factory
    }
}
