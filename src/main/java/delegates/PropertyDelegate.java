package delegates;

import kotlin.reflect.KProperty;

/** Read side of a property delegate: the value held for thisRef's property. */
public interface PropertyDelegate {
    Object getValue(Object thisRef, KProperty property);
}
