/*
 * Wraps one lazily created DiyResourceImpl shared by all instances, turning any failure of delete
 * into -1.
 */
package com.valvobex.wallpaper.ui.diy.resource

class DiyResources {
    companion object {
        private val delegate = lazy { DiyResourceImpl() }
    }

    suspend fun delete(): Int {
        return try {
            delegate.value.delete()
        } catch (t: Throwable) {
            -1
        }
    }

}
