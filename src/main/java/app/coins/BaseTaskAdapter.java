package app.coins;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The item count follows this list directly; nothing here copies or filters it.
     */
    public final ArrayList tasks = new ArrayList();
    // Items at positions below this count are shown as enabled.
    public int enabledCount;

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }
}
