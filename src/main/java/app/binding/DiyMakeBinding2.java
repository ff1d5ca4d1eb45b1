/*
 * Holds typed references to the views of a DIY editing screen under a root ConstraintLayout. These
 * are a DiyMakeView, two seek bars each with a label, a DiyToolBarView, a title, a close button, a
 * banner frame and a divider. It is built only through the constructor, which stores each argument
 * as given, and getRoot() hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

import binding.BindingRoot;

public final class DiyMakeBinding2 implements BindingRoot {
    public final FrameLayout bannerContainer;
    public final AppCompatImageView closeButton;
    public final View divider;
    public final AppCompatTextView sizeLabel;
    public final AppCompatSeekBar sizeSeekBar;
    public final ConstraintLayout rootLayout;
    public final DiyMakeView makeView;
    public final AppCompatSeekBar opacitySeekBar;
    public final AppCompatTextView opacityLabel;
    public final DiyToolBarView toolBar;
    public final AppCompatTextView titleText;

    /**
     * Two AppCompatSeekBar and three AppCompatTextView parameters share types, so swapping the
     * size and opacity arguments still compiles. Callers must keep the order: title, close, make
     * view, size bar, size label, opacity bar, opacity label, toolbar, divider.
     */
    public DiyMakeBinding2(ConstraintLayout rootLayout, FrameLayout bannerContainer, AppCompatTextView titleText, AppCompatImageView closeButton, DiyMakeView makeView, AppCompatSeekBar sizeSeekBar, AppCompatTextView sizeLabel, AppCompatSeekBar opacitySeekBar, AppCompatTextView opacityLabel, DiyToolBarView toolBar, View divider) {
        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.makeView = makeView;
        this.sizeSeekBar = sizeSeekBar;
        this.sizeLabel = sizeLabel;
        this.opacitySeekBar = opacitySeekBar;
        this.opacityLabel = opacityLabel;
        this.toolBar = toolBar;
        this.divider = divider;
    }

    @Override // app.base.BindingRoot
    public final View getRoot() {
        return this.rootLayout;
    }
}
