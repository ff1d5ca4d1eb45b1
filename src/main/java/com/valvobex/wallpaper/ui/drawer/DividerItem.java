package com.valvobex.wallpaper.ui.drawer;

/** A separator line between drawer rows. */
public final class DividerItem implements DrawerItem {
}
