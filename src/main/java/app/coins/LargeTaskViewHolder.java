/*
 * Holds one large check-in task row. The constructor takes a generated data binding and caches its
 * root and child views in final fields, which the base class reads through the getters. bindTask
 * pushes the task into the binding before the base class applies the enabled or disabled styling.
 */
package app.coins;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.TaskItemBinding;
import app.binding.TaskStatusBinding;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.coin.Task;

public final class LargeTaskViewHolder extends BaseTaskViewHolder {
    public static final int TYPE = 0;
    public final TaskItemBinding binding;
    public final LinearLayout contentLayout;
    public final ImageView checkIcon;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Each binding field is passed with a label to y_2.q before it is stored. The mapping is by
     * position, not name: titleView becomes the title, subtitleView the value and rewardIcon the
     * check icon.
     */
    public LargeTaskViewHolder(TaskItemBinding taskItemBinding) {
        super(taskItemBinding.d);
        View view = taskItemBinding.d;
        y_2.q(view, "getRoot(...)");
        this.binding = taskItemBinding;
        LinearLayout linearLayout = taskItemBinding.container;
        y_2.q(linearLayout, "contentLayout");
        this.contentLayout = linearLayout;
        ImageView imageView = taskItemBinding.statusIcon;
        y_2.q(imageView, "statusIV");
        this.statusIcon = imageView;
        TextView textView = taskItemBinding.titleView;
        y_2.q(textView, "titleTV");
        this.titleText = textView;
        TextView textView2 = taskItemBinding.subtitleView;
        y_2.q(textView2, "valueTV");
        this.valueText = textView2;
        ImageView imageView2 = taskItemBinding.rewardIcon;
        y_2.q(imageView2, "checkIV");
        this.checkIcon = imageView2;
    }

    @Override
    public final ImageView getCheckIcon() {
        return this.checkIcon;
    }

    @Override
    public final LinearLayout getContentLayout() {
        return this.contentLayout;
    }

    @Override
    public final ImageView getStatusIcon() {
        return this.statusIcon;
    }

    @Override
    public final TextView getTitleText() {
        return this.titleText;
    }

    @Override
    public final TextView getValueText() {
        return this.valueText;
    }

    /**
     * Order matters here. The task is stored and its dirty bit set before the binding is asked to
     * refresh, and the base-class background, text colours and check visibility are applied last.
     */
    @Override
    public final void bindTask(Task task, boolean enabled) {
        // Store the task, mark it dirty and request a rebind.
        TaskStatusBinding statusBinding = (TaskStatusBinding) this.binding;
        statusBinding.mTask = task;
        // The dirty bit is set while holding the binding's own lock, so it cannot interleave with
        // other code that synchronizes on the same binding.
        synchronized (statusBinding) {
            statusBinding.dirtyFlags |= 1L;
        }
        statusBinding.notifyPropertyChanged(5);
        statusBinding.j();
        // Both refresh calls go to the same binding object, first through the status-binding view
        // and then through the declared field.
        this.binding.c();
        super.bindTask(task, enabled);
    }
}
