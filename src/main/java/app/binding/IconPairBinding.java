/*
 * Holds a RelativeLayout root with an icon image and a badge image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import binding.BindingRoot;

public final class IconPairBinding implements BindingRoot {
    public final ImageView badgeView;

    public final ImageView iconView;

  public final RelativeLayout rootLayout;
  /**
   * Icon comes before badge; both are ImageViews, so a swap compiles unnoticed.
   */
  public IconPairBinding(RelativeLayout rootLayout, ImageView iconView, ImageView badgeView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.badgeView=badgeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


}
