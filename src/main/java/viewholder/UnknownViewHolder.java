package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Placeholder row for a feed item of a type the adapter does not know; it is never bound. */
public final class UnknownViewHolder extends RecyclerView.ViewHolder {
    public UnknownViewHolder(View view) {
        super(view);
    }
}
