// Obfuscated name for androidx.recyclerview.widget.RecyclerView.Adapter (holders typed f2_2): a thin subclass.
package androidx.recyclerview.widget;

public abstract class a1_2 extends RecyclerView.Adapter<f2_2> {
}
