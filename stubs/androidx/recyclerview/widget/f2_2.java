// Obfuscated name for androidx.recyclerview.widget.RecyclerView.ViewHolder: a thin subclass.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class f2_2 extends RecyclerView.ViewHolder {
    public f2_2(View itemView) {
        super(itemView);
    }
}
