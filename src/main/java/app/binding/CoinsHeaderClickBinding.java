/*
 * Binds the coins header: depending on the view model's ad-coins LiveData it shows either the
 * title view or the content layout, and a click on the title either raises a no-network event or
 * shows a coins reward interstitial and then passes the balance on. In dirtyFlags, h() sets 0x1
 * when the observed LiveData changes and the constructor sets 0x4; b() takes and clears all bits,
 * attaching the listener under 0x4 and recomputing visibility under the 0x7 mask.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import event.Event;
import callback.ClickHandler;
import callback.ClickListener;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd;
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

public final class CoinsHeaderClickBinding extends CoinsHeaderBinding implements ClickHandler {

  public static final SparseIntArray HEADER_VIEW_IDS;

  static {
    HEADER_VIEW_IDS = new SparseIntArray();
    HEADER_VIEW_IDS.put(R.id.adIV, 3);
    HEADER_VIEW_IDS.put(R.id.titleTV, 4);
  }

  public final FrameLayout contentLayout;
  public final ClickListener clickListener;

  public long dirtyFlags = -1L;

  public CoinsHeaderClickBinding(View root) {
    this(root, androidx.databinding.t_2.g(root, 5, HEADER_VIEW_IDS));
  }

  private CoinsHeaderClickBinding(View root, Object[] bindings) {
    super(root
        , (FrameLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    this.titleView.setTag(null);
    this.contentLayout = (FrameLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.entryLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    clickListener = new ClickListener(this, 1);
    synchronized(this) {
        // 0x4 also lies inside the 0x7 mask, so the first b() both attaches the listener and sets
        // the initial visibilities.
        dirtyFlags = 0x4L;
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
    boolean changed = false;
    // Only local field 0 is handled, the index b() passes along with the ad-coins LiveData; any
    // other index reports no change.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void b() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once per pass; a null view model leaves both the LiveData and its value null.
    CoinsCenterViewModel viewModel = mViewModel;
    long changed = dirtyFlags & 0x7L;
    int adButtonVisibility = 0;
    int contentVisibility;
    if (changed != 0) {
        androidx.lifecycle.LiveData adEnabledLiveData = viewModel != null ? viewModel.getAdCoinsEnabled() : null;
        m(0, adEnabledLiveData);

        boolean adEnabled = androidx.databinding.t_2.k(adEnabledLiveData != null ? (Boolean) adEnabledLiveData.getValue() : null);
        if (changed != 0) {
            if (adEnabled) {
                dirtyFlags |= 0x10L | 0x40L;
            } else {
                dirtyFlags |= 0x8L | 0x20L;
            }
        }

        // The ad button shows only when ads are enabled, the content layout otherwise
        adButtonVisibility = adEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        contentVisibility = adEnabled ? android.view.View.GONE : android.view.View.VISIBLE;
    } else {
        // When no 0x7 bit is set both visibilities default to 0, but the block that would apply
        // them is skipped as well.
        contentVisibility = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.titleView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.titleView.setVisibility(adButtonVisibility);
        this.contentLayout.setVisibility(contentVisibility);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    CoinsCenterViewModel viewModel = mViewModel;
    // report turns false only on the no-network path, so a context that is not a ComponentActivity
    // still reaches the balance step.
    boolean report = true;
    if (viewModel != null && view != null) {
      Context context = view.getContext();
      Context applicationContext = context.getApplicationContext();
      // The network check uses the application context, while the view's own context decides
      // whether an activity can host the ad.
      if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
        viewModel.getNoNetworkEvent().setValue(new Event(kotlin.Unit.INSTANCE));
        report = false;
      } else if (context instanceof androidx.activity.ComponentActivity) {
        SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, (androidx.activity.ComponentActivity) context);
      } else {
        NetworkUtils.onNoActivity();
      }
      if (report) {
        String reportSource = viewModel.reportSource;
        // A balance LiveData with no value yet is sent as 0; the call after it also receives
        // reportSource, the constant 100 and getExtraBundle().
        Integer coinsBalance = (Integer) viewModel.balance.getValue();
        com.bumptech.glide.g_2.Z(reportSource, 100, coinsBalance == null ? 0 : coinsBalance, viewModel.getExtraBundle());
      }
    }
  }
}
