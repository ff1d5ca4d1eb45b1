// Obfuscated name for androidx.databinding.ViewDataBinding: a thin subclass mapping the short names
// (b = executeBindings, d() = hasPendingBindings, h = onFieldChange, j = requestRebind,
// c = executePendingBindings, m = updateLiveDataRegistration, g/e/k = mapBindings/inflateInternal/safeUnbox).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

public abstract class t_2 extends ViewDataBinding {
    /** The binding's root view. */
    public final View d;

    protected t_2(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.d = root;
    }

    protected abstract void b();

    public abstract boolean d();

    protected abstract boolean h(int localFieldId, int fieldId, Object object);

    @Override
    protected final void executeBindings() {
        b();
    }

    @Override
    public final boolean hasPendingBindings() {
        return d();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return h(localFieldId, fieldId, object);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Returns false for every variable id and ignores the value in this stub, whereas bindings
     * generated by the data binding library store the value and return true for variables their
     * layout declares.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void j() {
        requestRebind();
    }

    public void c() {
        executePendingBindings();
    }

    public boolean m(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    public static Object[] g(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    public static <T extends ViewDataBinding> T e(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public static boolean k(Boolean value) {
        return safeUnbox(value);
    }
}
