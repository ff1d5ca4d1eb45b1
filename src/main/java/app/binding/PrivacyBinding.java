/*
 * Abstract base for the privacy screen binding: it stores the view model and five views that a
 * subclass finds, and passes root, 0 and null to the superclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.valvobex.wallpaper.ui.privacy.PrivacyViewModel;

public abstract class PrivacyBinding extends androidx.databinding.t_2 {
  public static final int DEFAULT_ID = 0;

  /**
   * Public and not final, so the view model can be set after the views are bound; it is null until
   * then.
   */
  public PrivacyViewModel mViewModel;

  public final TextView actionView;

  public final View dividerView;

  public final TextView descriptionView;

  public final TextView titleView;

  public final View footerView;

  public PrivacyBinding(View root, TextView actionView, View dividerView, TextView descriptionView,
      TextView titleView, View footerView) {
    super(root, 0, null);
    this.actionView = actionView;
    this.dividerView = dividerView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.footerView = footerView;
  }
}
