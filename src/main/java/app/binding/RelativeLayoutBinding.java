/*
 * Holds typed references to a RelativeLayout root, a title, a subtitle and a divider, all passed
 * in already found; getRoot returns the RelativeLayout itself.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.BindingRoot;

public final class RelativeLayoutBinding implements BindingRoot {
  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final TextView subtitleView;

  /**
   * Unlike the other fields it has no NonNull annotation, though its constructor parameter has
   * one.
   */
  public final View divider;

  public RelativeLayoutBinding(@androidx.annotation.NonNull RelativeLayout rootLayout, @androidx.annotation.NonNull TextView titleView,
      @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull View divider) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
