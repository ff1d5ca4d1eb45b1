package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.ui.drawer.DrawerViewModel;

/**
 * Base for the drawer list binding: one RecyclerView plus the drawer view model that is read when
 * binding.
 */
public abstract class DrawerListBaseBinding extends androidx.databinding.t_2 {

  public static final int NONE = 0;

  public final RecyclerView recyclerView;

  public DrawerListBaseBinding(View _root, RecyclerView recyclerView) {
    super(_root, 1, null);
    this.recyclerView = recyclerView;
  }

  public DrawerViewModel viewModel;
}
