package androidx.profileinstaller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.activity.OneShotEvent;

/**
 * The app's merged helpers: posting a one-shot event to a LiveData, and one step of a float
 * field's hashCode.
 */
public final class d_2 {
    private d_2() {
    }

    /** Sets target to a new OneShotEvent carrying value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void C(Object value, LiveData target) {
        OneShotEvent event = new OneShotEvent(value);
        if (target instanceof MutableLiveData) {
            ((MutableLiveData) target).setValue(event);
        } else {
            ((MutableLiveData) target).setValue(event);
        }
    }

    /** (hash of value + result) * multiplier. */
    public static int a(float value, int result, int multiplier) {
        return (Float.floatToIntBits(value) + result) * multiplier;
    }

    /** prefix followed by value's string form (the data binding mapper's error messages). */
    public static String j(String prefix, Object value) {
        return prefix + value;
    }
}
