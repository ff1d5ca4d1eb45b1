package model

import android.graphics.Bitmap

/** A decoded gravity element ready for the physics renderer; isGif for shape 1 elements. */
class ParallaxLayer(val bitmap: Bitmap, val density: Float, val isGif: Boolean)
