/*
 * Binds a task status item: it casts views from an eight-slot array built from the root, and b()
 * turns the bound Task into a title plus two copies of the same formatted value text. The
 * constructor sets dirty bit 0x2, h() never adds one, and b() clears all bits and fills the three
 * text views whenever a bit of 0x3 was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

public final class TaskStatusBinding extends TaskItemBinding {

  /**
   * Maps view ids to slots 4 to 7; the constructor also reads slots 0 to 3 as the root frame and
   * three text views.
   */
  public static final SparseIntArray TASK_VIEW_IDS;

  static {
    TASK_VIEW_IDS = new SparseIntArray();
    TASK_VIEW_IDS.put(R.id.contentLayout, 4);
    TASK_VIEW_IDS.put(R.id.fakeStatusIV, 5);
    TASK_VIEW_IDS.put(R.id.statusIV, 6);
    TASK_VIEW_IDS.put(R.id.checkIV, 7);
  }

  public final FrameLayout contentLayout;

  public long dirtyFlags = -1L;

  public TaskStatusBinding(View root) {
    this(root, androidx.databinding.t_2.g(root, 8, TASK_VIEW_IDS));
  }

  private TaskStatusBinding(View root, Object[] bindings) {
    super(root
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.valueView.setTag(null);
    this.contentLayout = (FrameLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    j();
  }

  @Override
  public final boolean d() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final boolean h(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void b() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Task task = mTask;
    long changed = dirtyFlags & 0x3L;
    String valueText = null;
    Object taskValue = null;
    String taskTitle;
    String subtitleText;

    if (changed != 0) {
        if (task != null) {
            taskTitle = task.getTitle();
            taskValue = task.getValue();
        } else {
            taskTitle = null;
        }

        // Subtitle and value both use the same R.string.value format with taskValue; a null task
        // leaves taskValue null, and it is still passed as the argument.
        subtitleText = subtitleView.getResources().getString(R.string.value, taskValue);
        valueText = valueView.getResources().getString(R.string.value, taskValue);
    } else {
        taskTitle = null;
        subtitleText = null;
    }
    if (changed != 0) {
        // Runs whenever a 0x3 bit is set, even with a null task, so all three texts are replaced
        // together.
        com.bumptech.glide.e_2.A(this.valueView, valueText);
        com.bumptech.glide.e_2.A(this.titleView, taskTitle);
        com.bumptech.glide.e_2.A(this.subtitleView, subtitleText);
    }
  }
}
