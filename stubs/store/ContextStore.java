// Stand-in for an unidentified library internal reached only from f_2.w/x (not called in scope): a per-process store over a ContextSource.
package store;

import content.ContextSource;

public final class ContextStore {
    public final ContextSource source;
    public final int kind;

    public ContextStore(ContextSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
