/*
 * Abstract base for a task row binding that stores the bound Task and five views handed over by a
 * subclass: two icons, a container and two text views. The root, 0 and null go to the superclass
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvobex.wallpaper.data.model.coin.Task;

public abstract class TaskRowBinding extends androidx.databinding.t_2 {
  public static final int DEFAULT_ID = 0;

  /**
   * Public and mutable, and null until a task is assigned.
   */
  public Task mTask;

  public final ImageView iconView;

  public final LinearLayout container;

  public final ImageView statusIcon;

  public final TextView titleView;

  public final TextView valueView;

  public TaskRowBinding(View root, ImageView iconView, LinearLayout container, ImageView statusIcon,
      TextView titleView, TextView valueView) {
    super(root, 0, null);
    this.iconView = iconView;
    this.container = container;
    this.statusIcon = statusIcon;
    this.titleView = titleView;
    this.valueView = valueView;
  }
}
