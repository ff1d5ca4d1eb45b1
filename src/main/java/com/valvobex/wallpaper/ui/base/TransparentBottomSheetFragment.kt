/*
 * Full-height bottom sheet base with no dialog frame, styled by TransparentBottomDialog. After the
 * parent classes size its container, the container's background is cleared to transparent.
 */
package com.valvobex.wallpaper.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

open class TransparentBottomSheetFragment : ExpandedBottomSheetFragment() {

    /**
     * Being final, this cannot be overridden. setStyle takes effect only when called before the
     * dialog is created.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = view.parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }
}
