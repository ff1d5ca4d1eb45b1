package com.valvobex.jbox2d

import android.graphics.drawable.Drawable

/** Hands loaded elements to the view's renderer and reports the end or failure of the load. */
class ElementsLoadCallback(private val view: BoxRendererView) {
    fun onLoaded(bgColor: Int, background: Drawable?, elements: List<DrawableElement>) {
        view.renderer?.setElements(bgColor, background, elements)
        view.onLoadEnd?.invoke()
        view.postInvalidate()
    }

    fun onError() {
        view.onLoadError?.invoke()
    }
}
