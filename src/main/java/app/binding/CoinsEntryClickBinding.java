/*
 * Binds the coins entry layout: it casts views out of a ten-slot array built from the root,
 * attaches a click listener to the count view once, and on a click asks the view model to claim
 * its reward. dirtyFlags carries pending work: the constructor sets 0x2, d() reports whether any
 * bit is set, and b() clears every bit before acting on its copy.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import callback.ClickHandler;
import callback.ClickListener;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel;

public final class CoinsEntryClickBinding extends CoinsEntryBinding implements ClickHandler {

  /**
   * Maps view ids to slots 2 through 9 of that array; the constructor also reads slot 0 as the
   * root layout and slot 1 as the count view.
   */
  public static final SparseIntArray ENTRY_VIEW_IDS;

  static {
    ENTRY_VIEW_IDS = new SparseIntArray();
    ENTRY_VIEW_IDS.put(R.id.maskIV, 2);
    ENTRY_VIEW_IDS.put(R.id.boxIV, 3);
    ENTRY_VIEW_IDS.put(R.id.titleTV, 4);
    ENTRY_VIEW_IDS.put(R.id.contentTV, 5);
    ENTRY_VIEW_IDS.put(R.id.countTV, 6);
    ENTRY_VIEW_IDS.put(R.id.fakeCoinsEntryLayout, 7);
    ENTRY_VIEW_IDS.put(R.id.coinsBalanceTV, 8);
    ENTRY_VIEW_IDS.put(R.id.coinIV, 9);
  }

  public final FrameLayout rootLayout;
  public final ClickListener clickListener;

  public long dirtyFlags = -1L;

  public CoinsEntryClickBinding(View root) {
    this(root, androidx.databinding.t_2.g(root, 10, ENTRY_VIEW_IDS));
  }

  private CoinsEntryClickBinding(View root, Object[] bindings) {
    super(root
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (FrameLayout) bindings[7]
        , (View) bindings[2]
        );
    this.countView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    clickListener = new ClickListener(this, 1);
    synchronized(this) {
        // h() always returns false and sets no bit, and nothing in this class sets another, so the
        // first b() consumes this 0x2 and attaches the listener.
        dirtyFlags = 0x2L;
    }
    j();
  }

  @Override
  public final boolean d() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final boolean h(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void b() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.countView.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // Copied to a local first; with a null view model the click is ignored.
    NewUserRewardViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.claim();
    }
  }
}
