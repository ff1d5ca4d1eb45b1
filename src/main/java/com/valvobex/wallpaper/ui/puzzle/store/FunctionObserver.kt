package com.valvobex.wallpaper.ui.puzzle.store

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to [function] and compares equal by that function.
class FunctionObserver(private val arity: Int, private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hash go by the wrapped function, so two wrappers around the same function count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function

}
