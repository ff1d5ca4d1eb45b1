package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.emitUnlock1() {
    // Nothing is emitted here.
}
