/*
 * Mutable holder for one MaxNativeItem; the public field stays null until a caller assigns it.
 */
package com.valvobex.wallpaper.misc.ad;

import com.valvobex.wallpaper.data.model.MaxNativeItem;

public final class MaxNativeItemHolder {
    public MaxNativeItem maxNativeItem;
}
