/*
 * Binds the coin balance chip. inflate builds layout_coins_view, attaches it to the parent only
 * when asked, and passes it to bind. bind finds the coin icon and the balance text and builds the
 * binding only when both exist, otherwise naming the missing id. The root must be a FrameLayout
 * because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

/**
 * Views of the coin balance chip: the coin icon and the balance text.
 */
public final class LayoutCoinsViewBinding implements BindingRoot {
    public final FrameLayout root;
    public final ImageView coinIV;
    /**
     * The text view that shows the balance. Callers set its text directly.
     */
    public final TextView coinsBalanceTV;

    public LayoutCoinsViewBinding(FrameLayout root, ImageView coinIV, TextView coinsBalanceTV) {
        this.root = root;
        this.coinIV = coinIV;
        this.coinsBalanceTV = coinsBalanceTV;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToParent false so the inflater does not attach it. The
     * addView below attaches it when asked, and that needs a non-null parent.
     */
    public static LayoutCoinsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_coins_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static LayoutCoinsViewBinding bind(View rootView) {
        // Set before each lookup so that after a break it names the missing view.
        int id;
        // Either lookup failing breaks out here, skipping the constructor.
        missingId: {
            id = R.id.coinIV;
            ImageView coinIV = ViewBindings.findChildViewById(rootView, id);
            if (coinIV == null) {
                break missingId;
            }
            id = R.id.coinsBalanceTV;
            TextView coinsBalanceTV = ViewBindings.findChildViewById(rootView, id);
            if (coinsBalanceTV == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
            return new LayoutCoinsViewBinding((FrameLayout) rootView, coinIV, coinsBalanceTV);
        }
        // Builds the package:type/entry name of the missing id for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
