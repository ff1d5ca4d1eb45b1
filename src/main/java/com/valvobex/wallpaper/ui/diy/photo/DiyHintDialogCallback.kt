/*
 * Finishes the photo activity and returns true whenever it is invoked.
 */
package com.valvobex.wallpaper.ui.diy.photo

class DiyHintDialogCallback(private val activity: DiyPhotoActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        activity.finish()
        return true
    }
}
