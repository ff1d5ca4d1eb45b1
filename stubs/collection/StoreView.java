// Stand-in for an unidentified library internal reached only from f_2.C (not called in scope): a view over a SparseStore.
package collection;

public final class StoreView {
    public final SparseStore store;
    public final int kind;

    public StoreView(SparseStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }
}
