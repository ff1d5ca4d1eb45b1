/*
 * Click handler used by two screens: with mode 0 it forwards position to an AppListAdapter,
 * otherwise it applies the clicked ratio option to a CropActivity's crop view.
 */
package com.valvobex.wallpaper.icon.adapter

import android.view.View
import android.view.ViewGroup
import com.valvobex.wallpaper.icon.viewmodel.AppListAdapter
import com.valvobex.wallpaper.ui.diy.crop.CropActivity
import com.valvobex.wallpaper.ui.diy.crop.widget.AspectRatioView

/**
 * The target's type must match mode, or the cast in onClick throws.
 */
class CropRatioClickListener(
    private val position: Int,
    private val mode: Int,
    private val target: Any
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> (target as AppListAdapter).onItemClick(position)
            else ->
                with(target as CropActivity) {
                    // The aspect lock stays on unless the clicked view's index equals position;
                    // e.g. position 0 with child 2 clicked gives true.
                    overlayView.setKeepAspectRatio(
                        (binding as databinding.ActivityCropBinding).aspectRatioLayout.indexOfChild(v) != position)
                    v as ViewGroup
                    // v must be non-null, and its first child must be an AspectRatioView.
                    gestureCropImageView.setTargetAspectRatio((v.getChildAt(0) as AspectRatioView).aspectRatio)
                    // 让图片重新贴合裁剪框
                    gestureCropImageView.setImageToWrapCropBounds(true)
                    // Selection changes only for an unselected view, leaving only the clicked one
                    // selected.
                    if (!v.isSelected) {
                        aspectRatioViews.forEach {
                            it.isSelected = (it == v)
                        }
                    }
                }
        }
    }
}
