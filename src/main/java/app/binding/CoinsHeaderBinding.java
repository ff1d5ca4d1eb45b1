/*
 * Abstract base for the coins header binding, storing a view model and three views; it passes 1
 * rather than 0 as the second superclass argument, and its subclass handles one observed field,
 * index 0.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

public abstract class CoinsHeaderBinding extends androidx.databinding.t_2 {
  public static final int DEFAULT_ID = 0;

  /**
   * Read by CoinsHeaderClickBinding in both b() and onClick, and null is tolerated in each.
   */
  public CoinsCenterViewModel mViewModel;

  public final TextView titleView;

  public final TextView countView;

  public final FrameLayout entryLayout;

  public CoinsHeaderBinding(View root, FrameLayout entryLayout, TextView titleView, TextView countView) {
    super(root, 1, null);
    this.titleView = titleView;
    this.countView = countView;
    this.entryLayout = entryLayout;
  }
}
