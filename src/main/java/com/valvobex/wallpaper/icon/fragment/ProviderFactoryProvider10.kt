/*
 * Picks the ViewModel factory: the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, else the fragment's own default.
 */
package com.valvobex.wallpaper.icon.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProviderFactoryProvider10(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner on first call.
        return if (ownerDelegate.value as? HasDefaultViewModelProviderFactory != null) (ownerDelegate.value as? HasDefaultViewModelProviderFactory)!!.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
