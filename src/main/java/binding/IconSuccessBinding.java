package binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the icon change success screen kept after lookup: the ad frame, the get-more button and
 * the close button.
 */
public final class IconSuccessBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final CardView adFrame;
    public final AppCompatButton getMore;
    public final AppCompatImageView close;

    public IconSuccessBinding(ConstraintLayout root, CardView adFrame, AppCompatButton getMore, AppCompatImageView close) {
        this.root = root;
        this.adFrame = adFrame;
        this.getMore = getMore;
        this.close = close;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
