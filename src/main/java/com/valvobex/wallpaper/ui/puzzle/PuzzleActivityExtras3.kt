/*
 * Produces the CreationExtras for a ViewModel: a null producer and a producer that returns null
 * both fall back to the activity's default extras.
 */
package com.valvobex.wallpaper.ui.puzzle

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class PuzzleActivityExtras3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val componentActivity: ComponentActivity,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras
    }
}
