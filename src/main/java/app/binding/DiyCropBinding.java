/*
 * Holds direct references to the crop screen's views, such as the uCrop view and its frame, the
 * toolbar, the rotate wheel, the action buttons and the filter list, so callers reach them as
 * fields. getRoot hands back the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;
import com.yalantis.ucrop.view.UCropView;

import binding.BindingRoot;

public final class DiyCropBinding implements BindingRoot {

  public final FrameLayout cropFrame;

  public final UCropView cropView;

  public final DiyToolBarView toolBar;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView confirmText;

  public final HorizontalProgressWheelView rotateWheel;

  public final ConstraintLayout rootLayout;
  public final LinearLayout controlsLayout;
  public final ImageView rotateButton;
  public final ImageView flipButton;
  public final ImageView resetButton;
  public final ImageView previewImage;
  public final LinearLayout bottomLayout;
  public final ImageView tipImage;
  public final TextView titleText;
  public final ConstraintLayout optionsLayout;
  public final ImageView optionIcon;
  public final RecyclerView filterList;

  /**
   * The argument order differs from the field order. Several arguments share a type (six
   * ImageViews, two LinearLayouts, two ConstraintLayouts, two AppCompatTextViews), so a swapped
   * pair still compiles but binds the wrong view. No argument is checked for null.
   */
  public DiyCropBinding(ConstraintLayout rootLayout,FrameLayout cropFrame,LinearLayout controlsLayout,UCropView cropView,DiyToolBarView toolBar, ImageView rotateButton,ImageView flipButton, ImageView resetButton, ImageView previewImage, LinearLayout bottomLayout,AppCompatTextView cancelText, AppCompatTextView confirmText, ImageView tipImage,TextView titleText,ConstraintLayout optionsLayout,ImageView optionIcon, HorizontalProgressWheelView rotateWheel,RecyclerView filterList) {
    this.rootLayout = rootLayout;
    this.cropFrame = cropFrame;
    this.controlsLayout=controlsLayout;
    this.cropView = cropView;
    this.toolBar = toolBar;
    this.rotateButton=rotateButton;
      this.flipButton=flipButton;
      this.resetButton=resetButton;
      this.previewImage=previewImage;
      this.bottomLayout=bottomLayout;
      this.cancelText = cancelText;
    this.confirmText = confirmText;
      this.tipImage=tipImage;
      this.titleText=titleText;
      this.optionsLayout=optionsLayout;
      this.optionIcon=optionIcon;

    this.rotateWheel = rotateWheel;
    this.filterList=filterList;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the first constructor argument, not cropFrame or optionsLayout.
    return rootLayout;
  }



}
