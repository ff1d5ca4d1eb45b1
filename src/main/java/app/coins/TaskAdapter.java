/*
 * Adapts a list of tasks for two kinds of list, chosen once by the variant passed to the
 * constructor. Variant 0 shows check-in dialog rows: position 6 gets the large layout, every other
 * position gets the small one, and both are styled through BaseTaskViewHolder.bindTask. Any other
 * variant shows sub-task rows, which are bound and styled inline in onBindViewHolder. In both
 * cases a row is enabled only when its position is below enabledCount, which comes from
 * BaseTaskAdapter along with the tasks list.
 */
package app.coins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.i_2;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.t_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TaskItemBinding;
import app.binding.TaskItemBinding2;
import app.binding.TaskItemBindingBase;
import app.binding.TaskRowBinding;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

import androidx.core.content.ContextCompat;

public final class TaskAdapter extends BaseTaskAdapter {
    // 0: check-in dialog rows (large and small), otherwise: sub-task rows.
    public final int variant;

    public TaskAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can compare the type
     * straight against the large layout id. Example: with seven tasks in variant 0, positions 0 to
     * 5 get the small layout and position 6 the large one.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (this.variant) {
            case 0:
                if (position == 6) {
                    return R.layout.continuous_check_in_dialog_sub_task_large;
                }
                return R.layout.continuous_check_in_dialog_sub_task_small;
            default:
                // RecyclerView.Adapter returns 0 by default here, so every sub-task row shares one
                // view type and one holder kind.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int variant = this.variant;
        boolean enabled = true;
        int visible = 0;
        switch (variant) {
            case 0: {
                BaseTaskViewHolder taskHolder = (BaseTaskViewHolder) holder;
                y_2.r(taskHolder, "holder");
                Object item = this.tasks.get(position);
                y_2.q(item, "get(...)");
                // Enabled is false once enabledCount <= position. With enabledCount 3, rows 0, 1
                // and 2 are enabled and row 3 onward disabled; with enabledCount 0, every row is
                // disabled.
                taskHolder.bindTask((Task) item, this.enabledCount <= position ? false : enabled);
                return;
            }
            default: {
                // In this branch the holder must be a SubTaskViewHolder, which onCreateViewHolder
                // guarantees for non-zero variants.
                SubTaskViewHolder subHolder = (SubTaskViewHolder) holder;
                y_2.r(subHolder, "holder");
                Object item = this.tasks.get(position);
                y_2.q(item, "get(...)");
                Task task = (Task) item;
                if (this.enabledCount <= position) {
                    enabled = false;
                }
                // Store the task, mark it dirty and request a rebind.
                TaskItemBinding2 statusBinding = (TaskItemBinding2) subHolder.binding;
                statusBinding.mTask = task;
                // Setting the dirty bit under the binding's lock keeps it consistent with other
                // code that synchronizes on the same binding.
                synchronized (statusBinding) {
                    statusBinding.mDirtyFlags |= 1L;
                }
                statusBinding.notifyPropertyChanged(5);
                statusBinding.invalidateAll();
                subHolder.binding.executePendingBindings();
                // Sub-task rows use their own enabled and disabled text colours, and they also
                // swap the status image, which the dialog rows never do.
                int background = enabled ? R.drawable.bg_coins_center_sub_task_enabled
                        : R.drawable.bg_coins_center_sub_task_disabled;
                int textColor;
                if (enabled) {
                    textColor = R.color.bg_coin_sub_text_enable_color;
                } else {
                    textColor = R.color.bg_coin_sub_text_disable_color;
                }
                int statusImage = enabled ? 2131231242 : 2131231245;
                subHolder.binding.container.setBackgroundResource(background);
                TaskItemBindingBase titleBinding = subHolder.binding;
                TextView titleView = titleBinding.titleView;
                Context context = titleBinding.getRoot().getContext();
                Object ignored = i_2.a_4;
                titleView.setTextColor(ContextCompat.getColor(context, textColor));
                TaskItemBindingBase valueBinding = subHolder.binding;
                valueBinding.valueView.setTextColor(ContextCompat.getColor(valueBinding.getRoot().getContext(), textColor));
                subHolder.binding.iconView.setImageResource(statusImage);
                View checkIcon = subHolder.binding.checkIcon;
                y_2.q(checkIcon, "checkIV");
                // visible is 0 (View.VISIBLE), so enabled rows show the check icon and disabled
                // rows hide it as GONE (8).
                checkIcon.setVisibility(!enabled ? 8 : visible);
                return;
            }
        }
    }

    /**
     * viewType is the layout id returned by getItemViewType. In variant 0, any type other than the
     * large layout falls through to the small holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.variant) {
            case 0:
                y_2.r(viewGroup, "parent");
                if (viewType == R.layout.continuous_check_in_dialog_sub_task_large) {
                    int largeType = LargeTaskViewHolder.TYPE;
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    int largeId = TaskItemBinding.DEFAULT_ID;
                    // The result is cast to TaskItemBinding, so this layout must yield that
                    // binding class, or the cast throws ClassCastException.
                    TaskItemBinding taskItemBinding = (TaskItemBinding) t_2.e(inflater, R.layout.continuous_check_in_dialog_sub_task_large, viewGroup, false, (Object) null);
                    y_2.q(taskItemBinding, "inflate(...)");
                    return new LargeTaskViewHolder(taskItemBinding);
                }
                int smallType = SmallTaskViewHolder.TYPE;
                LayoutInflater smallInflater = LayoutInflater.from(viewGroup.getContext());
                int smallId = TaskRowBinding.DEFAULT_ID;
                TaskRowBinding taskRowBinding = (TaskRowBinding) t_2.e(smallInflater, R.layout.continuous_check_in_dialog_sub_task_small, viewGroup, false, (Object) null);
                y_2.q(taskRowBinding, "inflate(...)");
                return new SmallTaskViewHolder(taskRowBinding);
            default:
                y_2.r(viewGroup, "parent");
                int subType = SubTaskViewHolder.TYPE;
                LayoutInflater subInflater = LayoutInflater.from(viewGroup.getContext());
                int subFlags = TaskItemBindingBase.sDefaultFlags;
                // Every non-zero variant inflates the same sub-task layout, matching the single
                // view type from getItemViewType.
                TaskItemBindingBase taskItemBindingBase = (TaskItemBindingBase) t_2.e(subInflater, R.layout.continuous_check_in_sub_task, viewGroup, false, (Object) null);
                y_2.q(taskItemBindingBase, "inflate(...)");
                return new SubTaskViewHolder(taskItemBindingBase);
        }
    }
}
