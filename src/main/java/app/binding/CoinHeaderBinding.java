/*
 * Binds the coins center screen to a CoinsCenterViewModel: the balance LiveData's string goes to
 * the balance text view, and the items LiveData's list goes to the RecyclerView's CoinsAdapter.
 * Change notices come in through h, which set bits in dirtyFlags. d reports whether any bit is
 * pending, and b takes and clears the bits under this object's lock, then updates only the views
 * whose bits were set. The constructor sets bit 0x8, which is the only bit that makes b size the
 * balance text's compound drawables.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsAdapter;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;
import com.valvobex.view.FakeStatusBarView;

import java.util.List;

public final class CoinHeaderBinding extends ToolbarRecyclerBinding {

    /**
     * Maps three layout ids to slots 3, 4 and 5 of the six-slot array the public constructor
     * passes on; the private constructor casts slots 0 to 5 by position, so moving a slot here
     * means moving the matching cast there.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.headerIV, 3);
        sViewIds.put(R.id.fake_toolbar, 4);
        sViewIds.put(R.id.toolbar, 5);
    }

    /**
     * Pending-update bits: 0x1 balance changed, 0x2 items changed, 0x8 first pass. Within this
     * class, every read and write happens under this object's lock.
     */
    public long dirtyFlags = -1L;

    public CoinHeaderBinding(@NonNull View root) {
        this(root, g(root, 6, sViewIds));
    }

    private CoinHeaderBinding(View root, Object[] bindings) {
        super(root, (TextView)bindings[1], (RecyclerView)bindings[2], (Toolbar)bindings[5]);

        final FakeStatusBarView fakeToolbar = (FakeStatusBarView)bindings[4];
        final ImageView headerIV = (ImageView)bindings[3];

        this.balanceView.setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        constraintLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only 0x8 is pending after construction, so the first b pass runs both read blocks
            // and the drawable sizing.
            dirtyFlags = 0x8L;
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

    /**
     * Local field 0 is the balance LiveData and 1 is the items LiveData, the same ids b passes
     * alongside them; a fieldId other than 0 returns false and marks nothing.
     */
    @Override
    public final boolean h(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.LiveData viewModelBalance = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                androidx.lifecycle.LiveData viewModelItems = (androidx.lifecycle.LiveData) object;
                return onViewModelItemsChanged(fieldId);
            }
        }
        return false;
    }

    public final boolean onViewModelItemsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, then works on the copy outside the lock, so
     * a notice arriving mid-pass sets a bit for the next pass instead of being lost.
     */
    @Override
    public final void b() {
        long dirtyFlags = 0;
        java.lang.String viewModelBalanceGetValue = null;
        java.util.List viewModelItemsGetValue = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CoinsCenterViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0x1, 0x4 and 0x8, and 0xe covers 0x2, 0x4 and 0x8. For example, a
            // later balance notice leaves only 0x1, which passes 0xd but not 0xe, so the adapter
            // is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                    androidx.lifecycle.LiveData viewModelBalance = null;

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getCoinsText();
                    }
                    m(0, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read viewModel.balance.getValue()
                        viewModelBalanceGetValue = (String) viewModelBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    androidx.lifecycle.LiveData viewModelItems = null;

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }
                    m(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = (List) viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.bumptech.glide.e_2.A(this.balanceView, viewModelBalanceGetValue);
        }
        // Each drawable gets a square of the coin size truncated to whole pixels, for example 20.6
        // becomes 20 by 20; null entries, which are sides with no drawable, are skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            // size every compound drawable of the balance text to the coin icon size
            TextView balanceView = this.balanceView;
            float width = balanceView.getResources().getDimension(R.dimen.coin_balance_coin_size);
            float height = this.balanceView.getResources().getDimension(R.dimen.coin_balance_coin_size);
            Drawable[] compoundDrawables = balanceView.getCompoundDrawables();
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) width, (int) height);
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            // A null list or an adapter that is not a CoinsAdapter drops the items for this pass;
            // they are not pushed again until bit 0x2 or 0x8 is set anew.
            if (viewModelItemsGetValue != null) {
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof CoinsAdapter) {
                    ((CoinsAdapter) adapter).setItems(viewModelItemsGetValue);
                }
            }
        }
    }
}
