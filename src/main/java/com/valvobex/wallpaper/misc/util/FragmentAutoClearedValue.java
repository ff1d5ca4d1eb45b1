/*
 * Holds one value for a fragment behind a property delegate: setValue stores it, and getValue
 * returns it or throws if none is held. The constructor adds an AutoClearedValue$1 observer to the
 * fragment's lifecycle.
 */
package com.valvobex.wallpaper.misc.util;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.y_2;

import delegates.PropertyDelegate;

import kotlin.reflect.KProperty;

public final class FragmentAutoClearedValue implements PropertyDelegate {
    public final Fragment fragment;
    public Object value;

    public FragmentAutoClearedValue(Fragment fragment) {
        y_2.r(fragment, "fragment");
        this.fragment = fragment;
        fragment.getLifecycle().addObserver(new AutoClearedValue$1(this));
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // thisRef must be a Fragment; any other object fails this cast.
        return getValue((Fragment) thisRef, property);
    }

    public Object getValue(Fragment fragment, KProperty property) {
        y_2.r(fragment, "thisRef");
        y_2.r(property, "property");
        Object obj = this.value;
        // A read before any setValue, or after value becomes null, throws IllegalStateException.
        if (obj != null) {
            return obj;
        }
        throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
    }

    public void setValue(Fragment fragment, KProperty property, Object value) {
        y_2.r(fragment, "thisRef");
        y_2.r(property, "property");
        y_2.r(value, "value");
        this.value = value;
    }
}
