// Stand-in for an unidentified library internal reached only from f_2.x (not called in scope): pairs a ContextStore with the object f_2 gives it.
package store;

public final class StoreManager {
    public final ContextStore store;
    public final Object owner;

    public StoreManager(ContextStore store, Object owner) {
        this.store = store;
        this.owner = owner;
    }
}
