/*
 * Abstract base for the drawer list layout's binding. It holds the RecyclerView and the
 * DrawerViewModel that DrawerListBinding reads during its binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.drawer.DrawerViewModel;

public abstract class DrawerListBaseBinding extends androidx.databinding.t_2 {

  public static final int NONE = 0;

  public final RecyclerView recyclerView;

  public DrawerListBaseBinding(View _root, RecyclerView recyclerView) {
    super(_root, 1, null);
    this.recyclerView = recyclerView;
  }

  /**
   * Assigning this sets no dirty bit by itself; the new model is read on the next b pass that has
   * a bit pending.
   */
  public DrawerViewModel viewModel;

  /**
   * Inflates drawer_fragment through the data binding mapper, which gives a DrawerListBinding.
   */
  public static DrawerListBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, R.layout.drawer_fragment, parent, attachToParent, null);
  }
}
