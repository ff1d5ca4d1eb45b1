/*
 * Binds the unlock-all item. The constructor builds a ClickListener for this object and sets bit
 * 0x2. b attaches that listener to the root FrameLayout when the bit is set. A click then posts a
 * new Event to the view model's subscribe-page event.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.activity.OneShotEvent;
import callback.ClickHandler;
import callback.ClickListener;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

public final class UnlockItemBinding extends CoinsBindingBase implements ClickHandler {

    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iconIV, 1);
        sViewIds.put(R.id.titleTV, 2);
        sViewIds.put(R.id.unlockAllTV, 3);
    }

    @NonNull
    public final FrameLayout rootLayout;
    public final ClickListener clickListener;

    public long dirtyFlags = -1L;

    public UnlockItemBinding(@NonNull View root) {
        super(root);
        final Object[] bindings = g(root, 4, sViewIds);

        final ImageView iconIV = (ImageView)bindings[1];
        final TextView titleTV = (TextView)bindings[2];
        final TextView unlockAllTV = (TextView)bindings[3];
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Assigned before dirtyFlags and j(), so any later b pass attaches a non-null listener.
        clickListener = new ClickListener(this, 1);
        synchronized (this) {
            dirtyFlags = 2;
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
        return false;
    }

    @Override
    public final void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        final CoinsCenterViewModel viewModel = this.viewModel;
        // sourceId and the clicked view are ignored. With no viewModel the click does nothing, and
        // each click that does act posts a fresh Event object.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.getShowSubscribePageEvent().setValue(new event.Event(kotlin.Unit.INSTANCE));
        }
    }
}
