/*
 * Coins-list entry that groups sub-tasks under a title; the list is stored as passed, without a
 * copy, so later changes by the caller show through.
 */
package com.valvobex.wallpaper.ui.coins;

import com.android.billingclient.api.y_2;

import java.util.List;

public final class CoinsTaskGroupItem implements CoinsItem {
    public final List subTasks;
    public final String title;

    public CoinsTaskGroupItem(String title, List subTasks) {
        y_2.r(title, "title");
        y_2.r(subTasks, "subTasks");
        this.title = title;
        this.subTasks = subTasks;
    }
}
