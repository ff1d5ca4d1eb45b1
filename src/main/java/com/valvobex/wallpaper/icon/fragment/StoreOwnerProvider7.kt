/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by casting its result.
 */
package com.valvobex.wallpaper.icon.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider7(private val ownerProducer: Function0<Any?>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A null or non-owner result makes the cast throw.
        return ownerProducer() as ViewModelStoreOwner
    }
}
