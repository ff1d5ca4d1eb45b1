/*
 * Bottom sheet dialog fragment base that, once its view exists, sets the sheet's peek height to
 * the full display height in pixels.
 */
package com.valvobex.wallpaper.ui.base

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Peek at full screen height so the whole sheet shows when opened
        try {
            // The sheet container is the view's parent. If it has no BottomSheetBehavior or the
            // cast fails, the exception is swallowed and the default peek height stays.
            val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
            bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        } catch (e: Exception) {
        }
    }
}
