package com.valvobex.gwp;

import android.view.SurfaceHolder;

/** Something that owns a drawing surface, such as a wallpaper engine. */
public interface SurfaceHolderProvider {
    SurfaceHolder getSurfaceHolder();
}
