package com.valvobex.wallpaper.ui.base;

import kotlin.LazyThreadSafetyMode;

public abstract class MultipleDiffHolder {
    // Lazily created diff callback shared by the multiple-type adapters
    public static final kotlin.Lazy defaultItemCallback = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION,
            new DefaultItemCallBack());
}
