/*
 * Binds the drawer's RecyclerView to DrawerViewModel.items. A notice for local field 0 sets bit
 * 0x1, the constructor sets 0x4 for the first pass, and b copies the current list into the
 * DrawerAdapter. As in the other bindings, d reports pending bits, and b copies and clears them
 * under the lock before working on the copy.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.drawer.DrawerAdapter;
import com.valvobex.wallpaper.ui.drawer.DrawerViewModel;

import java.util.ArrayList;
import java.util.List;

public final class DrawerListBinding extends DrawerListBaseBinding {

    public long dirtyFlags = -1L;

    public DrawerListBinding(@NonNull View root) {
        // Element 0 of the one-slot array is the RecyclerView handed to the base class.
        super(root, (RecyclerView) g(root, 1, null)[0]);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        j();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean h(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData viewModelItems = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void b() {
        long dirtyFlags = 0;
        java.util.List viewModelItemsGetValue = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrawerViewModel viewModel = this.viewModel;

        // 0x7 covers bits 0x1, 0x2 and 0x4, so both the first pass and any items notice reach the
        // adapter; the second, identical test below reuses the same mask.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData viewModelItems = null;

            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.items;
            }
            m(0, viewModelItems);


            if (viewModelItems != null) {
                // read viewModel.items.getValue()
                viewModelItemsGetValue = (List) viewModelItems.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            if (viewModelItemsGetValue != null) {
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof DrawerAdapter) {
                    // replace the adapter's items with the new list
                    DrawerAdapter drawerAdapter = (DrawerAdapter) adapter;
                    // The adapter's list is emptied and refilled in place, with one range notice
                    // for each step. For example, 5 old items and 3 new ones give a removal of (0,
                    // 5) and then an insertion of (0, 3). Clearing before the removal notice and
                    // adding before the insert notice keeps the adapter's count matching each
                    // notice.
                    ArrayList items = drawerAdapter.items;
                    int size = items.size();
                    items.clear();
                    drawerAdapter.notifyItemRangeRemoved(0, size);
                    items.addAll(viewModelItemsGetValue);
                    drawerAdapter.notifyItemRangeInserted(0, viewModelItemsGetValue.size());
                }
            }
        }
    }


}
