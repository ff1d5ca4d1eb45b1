/*
 * Abstract base for the coins center layout's binding. It holds the balance text, the list, the
 * toolbar and the CoinsCenterViewModel that CoinHeaderBinding reads in b.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

public abstract class ToolbarRecyclerBinding extends androidx.databinding.t_2 {

    public static final int NONE = 0;

    public final TextView balanceView;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public CoinsCenterViewModel viewModel;

    public ToolbarRecyclerBinding(View _root, TextView balanceView, RecyclerView recyclerView, Toolbar toolbar) {
        super(_root, 2, null);
        this.balanceView = balanceView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** Inflates the coins center screen, activity_coins_center (bound as CoinHeaderBinding). */
    public static ToolbarRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is not attached and gets no layout
        // params from a parent, so the caller must add it to a view hierarchy.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.layout.activity_coins_center, null, false);
    }
}
