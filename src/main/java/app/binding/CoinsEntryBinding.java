/*
 * Abstract base for the coins entry binding: it keeps a view model and five views supplied by a
 * subclass such as CoinsEntryClickBinding, and passes the root, 0 and null to the superclass
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel;

public abstract class CoinsEntryBinding extends androidx.databinding.t_2 {
  public static final int DEFAULT_ID = 0;

  /**
   * CoinsEntryClickBinding reads it on each click; while it is null a click does nothing.
   */
  public NewUserRewardViewModel mViewModel;

  public final TextView titleView;

  public final TextView contentView;

  public final TextView countView;

  public final FrameLayout entryLayout;

  public final View maskView;

  public CoinsEntryBinding(View root, TextView titleView, TextView contentView, TextView countView,
      FrameLayout entryLayout, View maskView) {
    super(root, 0, null);
    this.titleView = titleView;
    this.contentView = contentView;
    this.countView = countView;
    this.entryLayout = entryLayout;
    this.maskView = maskView;
  }
}
