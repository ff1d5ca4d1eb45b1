/*
 * Holds the lucky award dialog's views: the coin balance layout, the again-button frame, the award
 * background, and the OK and award texts. The constructor stores them unchecked, and getRoot
 * returns the ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;

/**
 * Views of the lucky award dialog kept after lookup.
 */
public final class DialogFragmentLuckyAwardBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final CoinsViewLayout coinLayout;
    public final FrameLayout flAgain;
    /**
     * Held as a plain View, so only View methods are available on the award background.
     */
    public final View ivBgAward;
    public final AppCompatTextView tvAwardOk;
    public final AppCompatTextView tvAwardText;

    public DialogFragmentLuckyAwardBinding(ConstraintLayout root, CoinsViewLayout coinLayout, FrameLayout flAgain, View ivBgAward, AppCompatTextView tvAwardOk, AppCompatTextView tvAwardText) {
        this.root = root;
        this.coinLayout = coinLayout;
        this.flAgain = flAgain;
        this.ivBgAward = ivBgAward;
        this.tvAwardOk = tvAwardOk;
        this.tvAwardText = tvAwardText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
