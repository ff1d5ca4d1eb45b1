/*
 * Immutable ad identifier made of a format code, a value string and a priority. Two ids are equal
 * only when all three match, with the value compared through y_2.g.
 */
package app.ads.model;

import com.android.billingclient.api.y_2;

public final class AdId {

    public final int format;
    public final String value;
    public final int priority;

    public AdId(int format, String value, int priority) {
        y_2.r(value, "value");
        this.format = format;
        this.value = value;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdId)) return false;
        AdId otherAd = (AdId) other;
        if (this.format != otherAd.format) return false;
        if (!y_2.g(value, otherAd.value)) return false;
        if (priority != otherAd.priority) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: format 2, a value whose hashCode is 10 and priority 3 give (2 * 31 + 10) * 31 +
        // 3 = 2235.
        return priority + (format * 31 + value.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AdId(format=").append(format).append(", value=").append(value)
                .append(", priority=").append(priority).append(")").toString();
    }
}
