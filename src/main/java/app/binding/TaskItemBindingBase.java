/*
 * Abstract holder for a task row's check icon, status icon, content container, title and value
 * views, and for the Task that TaskItemBinding2 binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.data.model.coin.Task;

public abstract class TaskItemBindingBase extends ViewDataBinding {
    public static final int sDefaultFlags;
    public final ImageView checkIcon;
    public final ImageView iconView;
    public final LinearLayout container;
    public Task mTask;
    public final TextView titleView;
    public final TextView valueView;

    static {
        sDefaultFlags = 0;
    }

    public TaskItemBindingBase(View root, ImageView checkIcon, LinearLayout container, ImageView iconView, TextView titleView, TextView valueView) {
        // sDefaultFlags (0) is passed as the number of observed fields, so no observable is
        // registered; the parameter order puts checkIcon first and iconView third.
        super(null, root, sDefaultFlags);

        this.checkIcon = checkIcon;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
