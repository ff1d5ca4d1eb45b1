/*
 * Callbacks that a DIY toolbar forwards its four button clicks to.
 */
package com.valvobex.wallpaper.ui.diy.views;

public interface DiyToolBarListener {
    void onBackClick();

    void onControlClick();

    void onMoveDown();

    void onMoveUp();
}
