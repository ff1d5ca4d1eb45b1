/*
 * Builds CreationExtras for a ViewModel lookup, preferring the caller's producer and otherwise
 * falling back to the extras of the lazily resolved owner.
 */
package com.valvobex.wallpaper.icon.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider9(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producedExtras = if (extrasProducer != null) {
            extrasProducer.invoke()
        } else {
            null
        }
        // A null producer result falls through to the owner; if the owner lacks
        // HasDefaultViewModelProviderFactory, CreationExtras.Empty is returned.
        return producedExtras ?: if (ownerDelegate.value as? HasDefaultViewModelProviderFactory != null) (ownerDelegate.value as? HasDefaultViewModelProviderFactory)!!.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
