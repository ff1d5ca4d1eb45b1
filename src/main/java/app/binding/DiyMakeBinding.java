/*
 * Holds the views of the DIY make editor and exposes each one under two sets of field names. Both
 * names point to the same object, so code written against either set reaches the same view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

import binding.BindingRoot;

public final class DiyMakeBinding implements BindingRoot {

  public final Group group;

  public final RatioImageView imageView;

  public final AppCompatTextView menuName;

  public final AppCompatTextView menuValue;

  public final FrameLayout menuLayout;

  public final DiyMakeView makeView;

  public final DiyToolBarView toolBar;

  public final View divider;

  public final ConstraintLayout rootView;

  /**
   * seekBar is declared after getRoot but, being final, is still set only here.
   */
  public DiyMakeBinding(ConstraintLayout rootView, FrameLayout menuLayout,AppCompatTextView menuName,
                         RatioImageView imageView,DiyMakeView makeView, AppCompatSeekBar seekBar,AppCompatTextView menuValue, Group group,DiyToolBarView toolBar, View divider) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.menuName=menuName;
    this.imageView=imageView;
    this.makeView = makeView;
    this.seekBar=seekBar;
    this.menuValue=menuValue;
    this.group = group;
    this.toolBar = toolBar;
    this.divider = divider;
    // The alias fields are filled from the same arguments, so for example adLayout == menuLayout
    // and seekSpeed == seekBar; all are final, so the two names cannot come to point at different
    // views.
    this.adLayout = menuLayout;
    this.addElement = menuName;
    this.ivPhoto = imageView;
    this.seekSpeed = seekBar;
    this.seekSpeedProgress = menuValue;
    this.speedGroup = group;
    this.toolbar = toolBar;
  }

  /** The gravity editor's names (activity_diy_gravity ids) for the same views. */
  public final FrameLayout adLayout;
  public final AppCompatTextView addElement;
  public final RatioImageView ivPhoto;
  public final AppCompatSeekBar seekSpeed;
  public final AppCompatTextView seekSpeedProgress;
  public final Group speedGroup;
  public final DiyToolBarView toolbar;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
    public final AppCompatSeekBar seekBar;


}
