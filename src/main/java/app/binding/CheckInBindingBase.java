/*
 * Abstract holder for the check-in card's container and two text views, plus the
 * CoinsCenterViewModel that CheckInBinding reads.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

public abstract class CheckInBindingBase extends ViewDataBinding {
    public static final int sDefaultFlags;
    public final FrameLayout container;
    public final TextView subtitleView;

    public final TextView titleView;

    public CoinsCenterViewModel mViewModel;

    static {
        sDefaultFlags = 0;
    }

    public CheckInBindingBase(View root, FrameLayout frameLayout, TextView textView, TextView textView2) {
        // 2 is the number of observed local fields, matching ids 0 and 1 that CheckInBinding
        // registers; sDefaultFlags is not used here.
        super(null, root, 2);
        this.container = frameLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
