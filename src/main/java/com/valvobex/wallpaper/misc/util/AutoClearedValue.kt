/*
 * Backs a delegated fragment property with one FragmentAutoClearedValue holder per delegate.
 * setValue stores into that holder, and the lifecycle observers clear it.
 */
package com.valvobex.wallpaper.misc.util

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property that is dropped when the fragment's view is destroyed. */
fun <T : Any> Fragment.autoCleared(): ReadWriteProperty<Fragment, T> {
    val holder = FragmentAutoClearedValue(this)
    return object : ReadWriteProperty<Fragment, T> {
        // A null holder value, whether never set or already cleared, throws IllegalStateException
        // instead of returning null.
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T = holder.value as T?
            ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            holder.value = value
        }
    }
}
