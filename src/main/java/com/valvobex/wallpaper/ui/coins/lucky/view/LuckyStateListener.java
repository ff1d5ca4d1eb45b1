package com.valvobex.wallpaper.ui.coins.lucky.view;

/** Told by LuckyLayout when a spin stops; index is the prize under the pointer. */
public interface LuckyStateListener {
    void onSpinResult(int index);
}
