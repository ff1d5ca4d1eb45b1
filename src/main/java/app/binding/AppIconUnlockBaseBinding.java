/*
 * Holds final references to the views of an app-icon unlock layout, such as a checkbox, icon
 * images, a progress bar, a mask and the unlock and install-all labels, for subclasses that look
 * them up and pass them in. Each view is set once in the constructor. The first View goes to the
 * superclass, while a separate ConstraintLayout becomes the root field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.t_2;

public abstract class AppIconUnlockBaseBinding extends t_2 {
    public static final int ZERO;
    public final View bgView;
    public final FrameLayout btnUnlock;
    public final AppCompatCheckBox checkBox;
    public final CardView cardView;
    public final CardView cvAppIcon;
    public final AppCompatImageView ivAppIcon;
    public final AppCompatImageView ivChangeIcon;
    public final AppCompatImageView ivConvert;
    public final AppCompatImageView ivIconEdit;
    public final ProgressBar loadingView;
    public final View mask;
    public final ConstraintLayout root;
    public final TextView tvInstallAll;
    public final TextView tvUnlock;

    static {
        ZERO = 0;
    }

    /**
     * Two roots arrive here. The parameter root goes only to the superclass, while root2 is stored
     * in the field named root, so inside this constructor the bare name root means the parameter,
     * not the field.
     */
    public AppIconUnlockBaseBinding(View root, View bgView, FrameLayout btnUnlock, AppCompatCheckBox checkBox, CardView cardView, CardView cvAppIcon, AppCompatImageView ivAppIcon, AppCompatImageView ivChangeIcon, AppCompatImageView ivConvert, AppCompatImageView ivIconEdit, ProgressBar loadingView, View mask, ConstraintLayout root2, TextView tvInstallAll, TextView tvUnlock) {
        super(root, 0, null);
        this.bgView = bgView;
        this.btnUnlock = btnUnlock;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.cvAppIcon = cvAppIcon;
        this.ivAppIcon = ivAppIcon;
        this.ivChangeIcon = ivChangeIcon;
        this.ivConvert = ivConvert;
        this.ivIconEdit = ivIconEdit;
        this.loadingView = loadingView;
        this.mask = mask;
        this.root = root2;
        this.tvInstallAll = tvInstallAll;
        this.tvUnlock = tvUnlock;
    }
}
