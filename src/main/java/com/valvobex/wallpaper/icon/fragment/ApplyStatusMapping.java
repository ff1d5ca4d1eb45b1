/*
 * Builds a table, indexed by each ApplyStatus ordinal, that maps UNLOCK to 1, APPLY to 2, APPLYING
 * to 3 and APPLIED to 4, so a switch can branch on these fixed numbers instead of on ordinals.
 */
package com.valvobex.wallpaper.icon.fragment;

import com.valvobex.wallpaper.icon.model.ApplyStatus;

public abstract class ApplyStatusMapping {
    public static final int[] $SwitchMap$com$valvobex$wallpaper$icon$model$ApplyStatus;

    static {
        // Sized to the whole enum, so any constant not listed below keeps 0. If a listed constant
        // is absent at run time, its NoSuchFieldError is swallowed and its slot also stays 0.
        int[] iArr = new int[ApplyStatus.values().length];
        try {
            iArr[ApplyStatus.UNLOCK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ApplyStatus.APPLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ApplyStatus.APPLYING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ApplyStatus.APPLIED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$valvobex$wallpaper$icon$model$ApplyStatus = iArr;
    }
}
