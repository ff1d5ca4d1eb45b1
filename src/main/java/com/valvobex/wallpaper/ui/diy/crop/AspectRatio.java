/*
 * Value type for one crop aspect ratio: a title plus integer X and Y parts, all final. It also
 * holds the static list of preset ratios. equals and hashCode both use all three fields, so two
 * instances with the same title and parts compare equal and hash alike.
 */
package com.valvobex.wallpaper.ui.diy.crop;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;

import java.util.ArrayList;

public final class AspectRatio {
    /**
     * Six presets in fixed order, with titles kept exactly as written. The first two carry 0 and 0
     * for both parts, so dividing X by Y for them gives NaN in float arithmetic and throws in int
     * arithmetic. For the others X and Y are taken as stored; for example the entry with parts 2
     * and 3 has X=2, Y=3.
     */
    public static final ArrayList<AspectRatio> aspectRatios = w_2.g(new AspectRatio[]{
            new AspectRatio(
                    "Origin",
                    0,
                    0
            ),
            new AspectRatio(
                    "Free",
                    0,
                    0
            ),
            new AspectRatio(
                    "equality",
                    1,
                    1
            ),
            new AspectRatio(
                    "threetotwo",
                    2,
                    3
            ),
            new AspectRatio(
                    "twotothree",
                    3,
                    4
            ),
            new AspectRatio(
                    "sixteentonine",
                    9,
                    16
            )
    });
    public final String aspectRatioTitle;
    public final int aspectRatioX;
    public final int aspectRatioY;

    public AspectRatio(String aspectRatioTitle, int aspectRatioX, int aspectRatioY) {
        this.aspectRatioTitle = aspectRatioTitle;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AspectRatio(aspectRatioTitle=").append(aspectRatioTitle)
                .append(", aspectRatioX=").append(aspectRatioX).append(", aspectRatioY=").append(aspectRatioY).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are checked in order: title, then X, then Y. The first mismatch returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio other = (AspectRatio) o;
        String otherTitle = other.aspectRatioTitle;
        if (!y_2.g(this.aspectRatioTitle, otherTitle)) {
            return false;
        }
        if (aspectRatioX != other.aspectRatioX) {
            return false;
        }
        return aspectRatioY == other.aspectRatioY;
    }

    @Override
    public final int hashCode() {
        String title = this.aspectRatioTitle;
        // A null title counts as 0. For example, title "x" (hash 120) with X=1 and Y=1 gives
        // (120*31+1)*31+1 = 115352.
        return ((title == null ? 0 : title.hashCode()) * 31 + aspectRatioX) * 31 + aspectRatioY;
    }
}
