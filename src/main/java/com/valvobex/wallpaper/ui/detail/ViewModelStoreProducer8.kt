/*
 * Returns the activity's own view model store, so the models share the activity's lifetime.
 */
package com.valvobex.wallpaper.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer8(
    private val owner: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
