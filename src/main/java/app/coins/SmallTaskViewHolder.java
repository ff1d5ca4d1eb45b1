/*
 * Holds one small check-in task row. The constructor takes a generated row binding and caches its
 * root and child views in final fields, which the base class reads through the getters. bindTask
 * pushes the task into the binding before the base class applies the enabled or disabled styling.
 */
package app.coins;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.TaskRowBinding;
import app.binding.TaskRowStatusBinding;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.coin.Task;

public final class SmallTaskViewHolder extends BaseTaskViewHolder {
    public static final int TYPE = 0;
    public final TaskRowBinding binding;
    public final LinearLayout contentLayout;
    public final ImageView checkIcon;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Each binding field is passed with a label to y_2.q before it is stored. Here valueView
     * becomes the value text and iconView the check icon, unlike the large row, which uses
     * subtitleView and rewardIcon.
     */
    public SmallTaskViewHolder(TaskRowBinding taskRowBinding) {
        super(taskRowBinding.d);
        View view = taskRowBinding.d;
        y_2.q(view, "getRoot(...)");
        this.binding = taskRowBinding;
        LinearLayout linearLayout = taskRowBinding.container;
        y_2.q(linearLayout, "contentLayout");
        this.contentLayout = linearLayout;
        ImageView imageView = taskRowBinding.statusIcon;
        y_2.q(imageView, "statusIV");
        this.statusIcon = imageView;
        TextView textView = taskRowBinding.titleView;
        y_2.q(textView, "titleTV");
        this.titleText = textView;
        TextView textView2 = taskRowBinding.valueView;
        y_2.q(textView2, "valueTV");
        this.valueText = textView2;
        ImageView imageView2 = taskRowBinding.iconView;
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
     * The task is stored and marked dirty before the refresh calls, and the base-class styling
     * runs only after the binding has been updated.
     */
    @Override
    public final void bindTask(Task task, boolean enabled) {
        // Store the task, mark it dirty and request a rebind.
        TaskRowStatusBinding statusBinding = (TaskRowStatusBinding) this.binding;
        statusBinding.task = task;
        // The dirty flags are changed under the binding's lock, so the bit is set without
        // interleaving with other code that locks the same binding.
        synchronized (statusBinding) {
            statusBinding.dirtyFlags |= 1L;
        }
        statusBinding.notifyPropertyChanged(5);
        statusBinding.j();
        this.binding.c();
        super.bindTask(task, enabled);
    }
}
