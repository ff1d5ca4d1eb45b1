/*
 * Holds a root ConstraintLayout, a FrameLayout container and a start button text view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingRoot;

public final class FrameContainerBinding implements BindingRoot {

  public final FrameLayout container;

  public final ConstraintLayout rootLayout;

  public final TextView startBtn;
  /**
   * The third argument, named guideline, is stored in startBtn.
   */
  public FrameContainerBinding(ConstraintLayout rootLayout, FrameLayout container, TextView guideline) {

    this.rootLayout = rootLayout;
    this.container=container;
    this.startBtn = guideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
