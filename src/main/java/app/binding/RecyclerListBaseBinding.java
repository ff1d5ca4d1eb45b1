/*
 * Holds a title label and a RecyclerView for a list layout, plus a ThemesViewModel field that the
 * constructor never sets, so it stays null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.t_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.icon.viewmodel.ThemesViewModel;

public abstract class RecyclerListBaseBinding extends t_2 {
    public static final int ZERO;
    public final TextView title;
    public final RecyclerView recyclerView;

    public ThemesViewModel viewModel;

    static {
        ZERO = 0;
    }

    public RecyclerListBaseBinding(View root, TextView title, RecyclerView recyclerView) {
        super(root, 3, null);
        this.title = title;
        this.recyclerView = recyclerView;
    }
}
