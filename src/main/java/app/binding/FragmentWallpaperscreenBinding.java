/*
 * Holds fourteen view references for one wallpaper-screen page, plus two alias fields that point
 * at the same objects as ivPreview and homescreenOn. There is no inflate or bind here, so every
 * reference comes from the caller through the constructor and nothing is checked for null. getRoot
 * hands back the root layout for the BindingRoot contract.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;
import com.valvobex.view.RatioImageView;

/**
 * Views of one wallpaper-screen page in the theme detail. The fragment looks the views up and
 * passes them in.
 */
public final class FragmentWallpaperscreenBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final RatioImageView homescreenOn;
    public final AppCompatImageView ivApplyComplete;
    public final ImageView ivPreview;
    public final LinearLayout loadingLayout;
    public final RatioImageView previewIV;
    public final ProgressBar process;
    public final ProgressBar progressBar;
    public final ProgressBar progressLoading;
    public final AppCompatTextView tvApply;
    public final AppCompatTextView tvUnlock;
    public final View viewApplyActionBg;
    public final View viewUnlockBg;
    public final ConstraintLayout vipLayout;
    /** The preview on/off toggle (ivPreview). */
    public final ImageView previewToggle;
    /** The home/lock screen mark (homescreenOn). */
    public final RatioImageView screenIcon;

    /**
     * Arguments are stored in the order given. Two of them are also stored a second time under the
     * alias names, so changes made through either name reach the same view object.
     */
    public FragmentWallpaperscreenBinding(ConstraintLayout root, RatioImageView homescreenOn, AppCompatImageView ivApplyComplete, ImageView ivPreview, LinearLayout loadingLayout, RatioImageView previewIV, ProgressBar process, ProgressBar progressBar, ProgressBar progressLoading, AppCompatTextView tvApply, AppCompatTextView tvUnlock, View viewApplyActionBg, View viewUnlockBg, ConstraintLayout vipLayout) {
        this.root = root;
        this.homescreenOn = homescreenOn;
        this.ivApplyComplete = ivApplyComplete;
        this.ivPreview = ivPreview;
        this.loadingLayout = loadingLayout;
        this.previewIV = previewIV;
        this.process = process;
        this.progressBar = progressBar;
        this.progressLoading = progressLoading;
        this.tvApply = tvApply;
        this.tvUnlock = tvUnlock;
        this.viewApplyActionBg = viewApplyActionBg;
        this.viewUnlockBg = viewUnlockBg;
        this.vipLayout = vipLayout;
        // previewToggle and screenIcon are set from the same parameters as ivPreview and
        // homescreenOn, so each alias and its original are always one view, never two distinct
        // ones.
        this.previewToggle = ivPreview;
        this.screenIcon = homescreenOn;
    }

    /**
     * Returns the root passed to the constructor, the same object held in the root field.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
