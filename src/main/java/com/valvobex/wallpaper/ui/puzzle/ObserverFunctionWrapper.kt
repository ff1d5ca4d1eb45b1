/*
 * Adapts a Kotlin function to the LiveData Observer interface, handing each value to it; equality
 * and hashing go through the wrapped function, so two wrappers of one function compare equal.
 */
package com.valvobex.wallpaper.ui.puzzle

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override operator fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = function.hashCode()
}
