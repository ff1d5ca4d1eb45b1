/*
 * Bottom sheet base that, after the inherited peek height is set, stretches the sheet container to
 * MATCH_PARENT height.
 */
package com.valvobex.wallpaper.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

open class ExpandedBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = view.parent as View
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning layoutParams back makes the view lay out again with the new height.
        bottomSheet.layoutParams = layoutParams
    }
}
