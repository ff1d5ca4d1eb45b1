/*
 * Abstract base for a task list item binding: it keeps the bound Task and six views, with the
 * root, 0 and null passed to the superclass constructor; TaskStatusBinding fills it from its
 * lookup array and turns mTask into text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvobex.wallpaper.data.model.coin.Task;

public abstract class TaskItemBinding extends androidx.databinding.t_2 {

  public static final int DEFAULT_ID = 0;

  /**
   * Read by the b() of TaskStatusBinding; a null task there leaves the title null.
   */
  public Task mTask;

  public final ImageView rewardIcon;

  public final LinearLayout container;

  public final TextView valueView;

  public final ImageView statusIcon;

  public final TextView titleView;

  public final TextView subtitleView;

  public TaskItemBinding(View root, ImageView rewardIcon, LinearLayout container,
      TextView valueView, ImageView statusIcon,
      TextView titleView, TextView subtitleView) {
    super(root, 0, null);
    this.rewardIcon = rewardIcon;
    this.container = container;
    this.valueView = valueView;
    this.statusIcon = statusIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
