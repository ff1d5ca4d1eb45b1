package com.valvobex.wallpaper.ui.drawer;

/** The drawer's header row (avatar and app name); it carries no data. */
public final class AvatarItem implements DrawerItem {
}
