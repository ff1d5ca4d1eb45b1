/*
 * Holds the coins screen's views (a balance label, a coins label, a text view named emptyText, an
 * ad frame and the coin list) together with a CoinsCenterViewModel slot. The constructor passes
 * the root to t_2 with 3 and null, then stores each view argument.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.t_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

public abstract class CoinsFragmentBinding extends t_2 {
    public final FrameLayout adContainer;
    public final TextView balanceText;
    public final RecyclerView coinList;
    public final TextView coinsText;
    public final TextView emptyText;
    public CoinsCenterViewModel viewModel;
    public static final int LAYOUT_ID = 0;

    /**
     * Arguments arrive in the order coins text, balance text, ad frame, empty text, list, which is
     * not the field order. The three TextView parameters can be swapped without a compile error,
     * so callers must follow this order.
     */
    public CoinsFragmentBinding(View root, TextView coinsText, TextView balanceText, FrameLayout adContainer, TextView emptyText, RecyclerView coinList) {
        super(root, 3, null);
        this.coinsText = coinsText;
        this.balanceText = balanceText;
        this.adContainer = adContainer;
        this.emptyText = emptyText;
        this.coinList = coinList;
    }
}
