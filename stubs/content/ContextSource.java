// Stand-in for an unidentified library internal reached only from f_2.w (not called in scope): holds the application context it is built with.
package content;

import android.content.Context;

public final class ContextSource {
    public final Context context;
    public final int kind;

    public ContextSource(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
