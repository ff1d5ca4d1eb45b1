package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

/**
 * Binds a small continuous check-in row (continuous_check_in_dialog_sub_task_small): the task's
 * title and its value formatted through R.string.value. The holder sets task, marks bit 0x1 and
 * requests a rebind.
 */
public final class TaskRowStatusBinding extends TaskRowBinding {

  /**
   * Slots 3 to 5 in an array of 6; slot 0 is the root, slots 1 and 2 the tagged title and value.
   */
  public static final SparseIntArray TASK_VIEW_IDS;

  static {
    TASK_VIEW_IDS = new SparseIntArray();
    TASK_VIEW_IDS.put(R.id.contentLayout, 3);
    TASK_VIEW_IDS.put(R.id.statusIV, 4);
    TASK_VIEW_IDS.put(R.id.checkIV, 5);
  }

  public final FrameLayout rootLayout;

  public Task task;

  /** 0x1: task changed; 0x2: first pass. */
  public long dirtyFlags = -1L;

  public TaskRowStatusBinding(View root) {
    this(root, androidx.databinding.t_2.g(root, 6, TASK_VIEW_IDS));
  }

  private TaskRowStatusBinding(View root, Object[] bindings) {
    super(root
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    j();
  }

  @Override
  public final boolean d() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean h(int localFieldId, int fieldId, Object object) {
    // No LiveData is observed here.
    return false;
  }

  @Override
  public final void b() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    Task task = this.task;
    String taskTitle = task != null ? task.getTitle() : null;
    Object taskValue = task != null ? task.getValue() : null;
    String valueText = valueView.getResources().getString(R.string.value, taskValue);
    com.bumptech.glide.e_2.A(this.titleView, taskTitle);
    com.bumptech.glide.e_2.A(this.valueView, valueText);
  }
}
