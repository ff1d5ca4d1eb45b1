package com.valvobex.wallpaper.ui.diy.gravity

import android.view.View
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarListener
import diylayer.DiyBitmapLayer
import diylayer.DiyLayer
import diymake.DiyLayerChangeListener
import diymake.DiyMakeListener
import diymake.DiyRenderTask

/**
 * Toolbar and make-view listener of the gravity editor: back and preview go to the activity, the
 * move buttons reorder the active layer, a deleted layer takes its elements with it, and picking a
 * layer shows its element's density on the seek bar.
 */
class DiyGravityActionListener(val activity: DiyGravityActivity) : DiyToolBarListener,
    DiyMakeListener, DiyLayerChangeListener {

    override fun onBackClick() {
        activity.onToolBarBack()
    }

    override fun onControlClick() {
        activity.toDiyPreview()
    }

    override fun onMoveUp() {
        val makeView = activity.binding.makeView
        makeView.postRender(DiyRenderTask(makeView, 3))
    }

    override fun onMoveDown() {
        val makeView = activity.binding.makeView
        makeView.postRender(DiyRenderTask(makeView, 2))
    }

    override fun onLayerDelete(layer: DiyLayer) {
        val path = (layer as? DiyBitmapLayer)?.uri?.toString() ?: return
        val wallpaper = activity.viewModel.wallpaper
        wallpaper.elements = wallpaper.elements.filter { it.url != path }
    }

    override fun onActiveLayerChanged() {
        activity.runOnUiThread {
            val path = (activity.binding.makeView.activeLayer as? DiyBitmapLayer)?.uri?.toString()
            val element = activity.viewModel.wallpaper.elements.firstOrNull { it.url == path }
            if (element == null) {
                activity.binding.speedGroup.visibility = View.GONE
                return@runOnUiThread
            }
            // The seek bar shows 100 - density, as GravitySeekBarListener stores it.
            activity.binding.seekSpeed.progress = (100 - element.density).toInt()
            activity.binding.speedGroup.visibility = View.VISIBLE
        }
    }
}
