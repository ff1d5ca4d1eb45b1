/*
 * Hands out the activity's default ViewModelProvider.Factory, read from the activity on each
 * invocation rather than captured when constructed.
 */
package com.valvobex.wallpaper.ui.puzzle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class PuzzleActivityFactory1(
    private val componentActivity: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
