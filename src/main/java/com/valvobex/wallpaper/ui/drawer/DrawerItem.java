package com.valvobex.wallpaper.ui.drawer;

/** A row of the drawer list; DrawerAdapter picks the layout by the row's kind. */
public interface DrawerItem {
}
