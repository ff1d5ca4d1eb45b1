package com.valvobex.wallpaper.ui.puzzle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's ViewModelStore on every invocation, reading it from the activity each
 * time rather than holding a copy.
 */
class PuzzleActivityStore2(
    private val componentActivity: ComponentActivity,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
