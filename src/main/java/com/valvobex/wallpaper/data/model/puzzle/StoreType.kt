package com.valvobex.wallpaper.data.model.puzzle

/** Kind of a puzzle store item: 1 hint, 2 life. */
@Retention(AnnotationRetention.SOURCE)
annotation class StoreType
