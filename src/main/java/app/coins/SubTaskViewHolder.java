/*
 * Wraps a sub-task row binding, so TaskAdapter can reach the row's views and bound task while it
 * binds and styles the row itself.
 */
package app.coins;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TaskItemBindingBase;

public final class SubTaskViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public final TaskItemBindingBase binding;

    public SubTaskViewHolder(TaskItemBindingBase taskItemBindingBase) {
        super(taskItemBindingBase.getRoot());
        this.binding = taskItemBindingBase;
    }
}
