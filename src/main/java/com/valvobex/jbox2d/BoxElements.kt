/*
 * Groups the background color, background URL and element list passed to setBoxElements.
 */
package com.valvobex.jbox2d

import androidx.annotation.Keep

@Keep
data class BoxElements(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>
)
