package com.valvobex.wallpaper.ui.setas;

/**
 * An immutable pair of flags with value equality. Both fields feed hashCode, so equal results
 * always hash the same.
 */
public final class SetAsResult {
    public final boolean success;
    public final boolean showToast;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetAsResult)) {
            return false;
        }
        SetAsResult setAsResult = (SetAsResult) obj;
        return this.success == setAsResult.success && this.showToast == setAsResult.showToast;
    }

    @Override
    public final int hashCode() {
        boolean success = this.success;
        int showToastHash = 1;
        int successHash = success ? 1 : 0;
        // The success flag supplies 31 or 0.
        int result = successHash * 31;
        boolean showToast = this.showToast;
        // showToastHash starts at 1 and drops to 0 only when showToast is false. Worked values:
        // (true,false) gives 31, (false,true) gives 1, and (true,true) gives 32.
        if (!showToast) {
            showToastHash = showToast ? 1 : 0;
        }
        return result + showToastHash;
    }

    @Override
    public final String toString() {
        return "Result(success=" + this.success + ", showToast=" + this.showToast + ")";
    }

    public SetAsResult(boolean success, boolean showToast) {
        this.success = success;
        this.showToast = showToast;
    }
}
