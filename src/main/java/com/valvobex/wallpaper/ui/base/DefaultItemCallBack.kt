package com.valvobex.wallpaper.ui.base

// Supplies the shared diff callback for the multiple-type adapters.
internal class DefaultItemCallBack : (() -> MultipleDiffCallback) {
    /**
     * Each call builds a new MultipleDiffCallback instance.
     */
    override fun invoke(): MultipleDiffCallback {
        return MultipleDiffCallback()
    }
}
