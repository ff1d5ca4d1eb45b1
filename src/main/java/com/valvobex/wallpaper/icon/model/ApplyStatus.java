/*
 * Enum of five apply states with a cached, read-only list of its entries.
 */
package com.valvobex.wallpaper.icon.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApplyStatus {
    UNLOCK,
    APPLY,
    APPLYING,
    APPLIED,
    FAIL;

    /**
     * Built once from values(), so getEntries allocates nothing per call.
     */
    private static final EnumEntries<ApplyStatus> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ApplyStatus> getEntries() {
        return entries;
    }
}
