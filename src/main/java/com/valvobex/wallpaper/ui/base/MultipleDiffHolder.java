package com.valvobex.wallpaper.ui.base;

import kotlin.LazyThreadSafetyMode;

public abstract class MultipleDiffHolder {
    // Lazily created diff callback shared by the multiple-type adapters
    public static final kotlin.f_2 defaultItemCallback = kotlin.h_2.c(LazyThreadSafetyMode.PUBLICATION,
            BaseMultipleAdapterKt$defaultItemCallBack$2.INSTANCE);
}
