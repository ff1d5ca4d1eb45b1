/*
 * Gives the ViewModelStore of the lazily resolved owner.
 */
package com.valvobex.wallpaper.icon.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider8(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The owner is first resolved here, so it must be ready when the store is requested.
        return ownerDelegate.value.viewModelStore
    }
}
