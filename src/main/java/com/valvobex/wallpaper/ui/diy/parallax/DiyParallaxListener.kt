/*
 * Routes toolbar, make-view and layer events from the DIY parallax editor back into its activity.
 * Preview navigation runs in the activity's lifecycle coroutine scope, and layer-selection changes
 * are posted to the UI thread. Move requests queue render tasks on the make view. Deleting an
 * image layer prunes the matching entries from the view model's wallpaper and republishes its
 * layer flags.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import androidx.lifecycle.lifecycleScope
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarListener
import diylayer.DiyBitmapLayer
import diylayer.DiyLayer
import diymake.DiyLayerChangeListener
import diymake.DiyMakeListener
import diymake.DiyRenderTask
import kotlinx.coroutines.launch

class DiyParallaxListener(val activity: DiyParallaxActivity) : DiyToolBarListener,
    DiyMakeListener, DiyLayerChangeListener {

    override fun onControlClick() {
        // toDiyPreview runs in a coroutine tied to the activity lifecycle, so it is cancelled if
        // the activity is destroyed first.
        activity.lifecycleScope.launch(ExceptionReportingHandler.INSTANCE) {
            activity.toDiyPreview()
        }
    }

    override fun onActiveLayerChanged() {
        activity.runOnUiThread(PowerUpdateRunnable(activity))
    }

    override fun onLayerDelete(layer: DiyLayer) {
        // Only bitmap layers with a non-null URI change the wallpaper; any other layer returns
        // early with nothing touched.
        val bitmapLayer = layer as? DiyBitmapLayer ?: return
        val viewModel = activity.viewModel
        val uri = bitmapLayer.uri
        val wallpaper = viewModel.wallpaper
        val layers = wallpaper.layers
        val path = uri?.toString() ?: return
        // Drop the layer that shows this image and publish the new layer state
        val list = layers.toMutableList()
        // Every layer whose url equals the URI string is removed, so duplicates of one image go
        // together; postValue lets the flags update from any thread.
        list.removeAll { it.url == path }
        wallpaper.layers = list
        viewModel.noLayers.postValue(list.isEmpty())
        viewModel.canAddLayerState.postValue(viewModel.canAddLayer())
    }

    override fun onMoveUp() {
        val makeView = activity.binding.makeView
        makeView.postRender(DiyRenderTask(makeView, 3))
    }

    override fun onMoveDown() {
        val makeView = activity.binding.makeView
        // Same as onMoveUp except that the render task gets 2 instead of 3.
        makeView.postRender(DiyRenderTask(makeView, 2))
    }

    override fun onBackClick() {
        // Both dialog outcomes finish the activity, and the second lambda also returns true.
        activity.onBackDialog(
            { activity.finish() },
            { activity.finish(); true }
        )
        // This runs right after the dialog is shown, before the user picks either outcome.
        com.bumptech.glide.g_2.b0(
            activity.viewModel.analyticsParams,
            "diy_page",
            "back_click"
        )
    }
}
