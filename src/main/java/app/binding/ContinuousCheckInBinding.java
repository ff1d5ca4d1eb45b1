/*
 * Binds the continuous check-in part of the coins screen: three LiveData on the view model
 * (continuous check-in state, day count and daily check-in state) decide which of the coins text,
 * balance text and ad container show, and the day count is copied into the task list adapter.
 * Clicking the coins text picks the sub-task for the current day and either shows a rewarded
 * interstitial or credits the coins through the repository, then passes the result on with the
 * balance. dirtyFlags bits 0x1, 0x2 and 0x4 mark those LiveData changes and 0x10 the first pass.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import event.Event;
import callback.ClickHandler;
import callback.ClickListener;
import app.coins.BaseTaskAdapter;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.data.model.coin.Task;
import com.valvobex.wallpaper.data.source.WallpapersRepository;
import com.valvobex.wallpaper.misc.ad.ContinuousCoinsRewardAd;
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

import java.util.List;

public final class ContinuousCheckInBinding extends CoinsFragmentBinding implements ClickHandler {
    /**
     * Maps view ids to slots 5 and 6 of the seven-slot array; the constructor casts slots 0 to 4
     * and slot 6.
     */
    public static final SparseIntArray CHECK_IN_VIEW_IDS;
    public final ClickListener clickListener;

    public long dirtyFlags = -1L;

    static {
        CHECK_IN_VIEW_IDS = new SparseIntArray();
        CHECK_IN_VIEW_IDS.put(R.id.continuousCheckInIV, 5);
        CHECK_IN_VIEW_IDS.put(R.id.continuousCheckInTitleTV, 6);
    }

    public ContinuousCheckInBinding(View root) {
        this(root, androidx.databinding.t_2.g(root, 7, CHECK_IN_VIEW_IDS));
    }

    private ContinuousCheckInBinding(View root, Object[] views) {
        super(root, (TextView) views[1],
                (TextView) views[3],
                (FrameLayout) views[2],
                (TextView) views[6],
                (RecyclerView) views[4]);

        coinsText.setTag(null);
        balanceText.setTag(null);
        adContainer.setTag(null);
        coinList.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);

        synchronized (this) {
            // 0x10 lies in every mask b() tests at the top (0x1f, 0x1d, 0x19, 0x1a), so the first
            // pass computes all visibilities, the adapter count and the listener.
            dirtyFlags = 0x10L;
        }
        j();
    }

    @Override
    public final void onClick(int index, View v) {
        CoinsCenterViewModel viewModel = this.viewModel;
        if (viewModel != null && v != null) {
            Context context = v.getContext();
            Context applicationContext = context.getApplicationContext();
            if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                viewModel.getNoNetworkEvent().setValue(new Event(kotlin.Unit.INSTANCE));
            } else {
                // The day count doubles as the index into the current task's sub-tasks; a missing
                // value means index 0.
                Integer selectedIndex = (Integer) viewModel.getContinuousCheckInDays().getValue();
                int position = selectedIndex != null ? selectedIndex : 0;
                Task currentTask = viewModel.currentTask;
                if (currentTask != null) {
                    List<Task> subTasks = currentTask.getSubTasks();
                    if (subTasks != null) {
                        // getOrNull returns null past the end, so with 7 sub-tasks a day count of
                        // 7 finds no task and the click does nothing further.
                        Task task = (Task) kotlin.collections.CollectionsKt.getOrNull(subTasks, position);
                        if (task != null) {
                            // Stored before the branch; the non-ad path below reads it back and
                            // credits that many coins, or 0 if the value is null.
                            viewModel.continuousRewardAmount = task.getValue();
                            if (viewModel.getContinuousRewardEnabled()) {
                                // The reward is granted after the ad, which needs an activity
                                if (context instanceof androidx.activity.ComponentActivity) {
                                    SubscriptionAwareAd.showInterstitial(ContinuousCoinsRewardAd.INSTANCE, (androidx.activity.ComponentActivity) context);
                                } else {
                                    NetworkUtils.onNoActivity();
                                }
                            } else {
                                Integer rewardCoins = (Integer) viewModel.continuousRewardAmount;
                                int coins = rewardCoins != null ? rewardCoins : 0;
                                WallpapersRepository repository = viewModel.repository;
                                // Saves the coins, then calls continuousCheckIn on the repository
                                // and animates the balance by the same amount, with no ad shown.
                                repository.saveCoins(coins);
                                repository.continuousCheckIn();
                                viewModel.animateBalanceChange(coins);
                            }
                            // Reached by both branches, including the no-activity case, with the
                            // task's type and the balance or 0.
                            String reportSource = viewModel.reportSource;
                            int type = task.getType();
                            Integer coinsBalance = (Integer) viewModel.balance.getValue();
                            com.bumptech.glide.g_2.Z(reportSource, type, coinsBalance != null ? coinsBalance : 0,
                                    viewModel.getExtraBundle());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void b() {
        // flags is a local copy; the branch bits set on it below (0x20 and up) never reach the
        // field, which is cleared here.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        CoinsCenterViewModel viewModel = this.viewModel;
        boolean continuousCheckedIn;
        int progressIndex;
        int balanceVisibility;
        // Each mask names the inputs a value depends on: 0x19 leaves out 0x2 and 0x4, so a change
        // to only the day count or daily state leaves the balance text untouched.
        if ((flags & 0x1fL) != 0L) {
            if ((flags & 0x1dL) != 0L) {
                androidx.lifecycle.LiveData continuousCheckedInLiveData = viewModel != null ? viewModel.getContinuousCheckedIn() : null;
                m(0, continuousCheckedInLiveData);

                continuousCheckedIn = androidx.databinding.t_2.k(continuousCheckedInLiveData != null ? (Boolean) continuousCheckedInLiveData.getValue() : null);
                if ((flags & 0x19L) != 0L) {
                    // Each result pairs one bit for true with one for false (0x1000/0x800,
                    // 0x4000/0x2000, 0x10000/0x8000), so later steps can test which way
                    // continuousCheckedIn went.
                    flags |= continuousCheckedIn ? 0x1000L : 0x800L;
                }
                if ((flags & 0x1dL) != 0L) {
                    flags |= continuousCheckedIn ? 0x4000L : 0x2000L;
                    flags |= continuousCheckedIn ? 0x10000L : 0x8000L;
                }

                // The balance text is GONE (8) until continuous check-in is done and VISIBLE (0)
                // after.
                balanceVisibility = (flags & 0x19L) != 0L && !continuousCheckedIn ? 8 : 0;
            } else {
                continuousCheckedIn = false;
                balanceVisibility = 0;
            }

            if ((flags & 0x1aL) != 0L) {
                androidx.lifecycle.LiveData selectedIndexLiveData = viewModel != null ? viewModel.getContinuousCheckInDays() : null;
                m(1, selectedIndexLiveData);
                Integer selectedIndex = selectedIndexLiveData != null ? (Integer) selectedIndexLiveData.getValue() : null;
                // Example: a day count of 3 gives progressIndex 3; a null LiveData or value gives
                // 0.
                progressIndex = selectedIndex != null ? selectedIndex : 0;
            } else {
                progressIndex = 0;
            }
        } else {
            continuousCheckedIn = false;
            progressIndex = 0;
            balanceVisibility = 0;
        }

        boolean useAdReward;
        boolean checkInDone;
        // 0x2000 and 0x8000 are both set only when continuousCheckedIn is false, so the reward
        // setting is read only then; 0x40 then records ad reward on, 0x20 off.
        if ((flags & 0xa000L) != 0L) {
            useAdReward = viewModel != null && viewModel.getContinuousRewardEnabled();
            if ((flags & 0x8000L) != 0L) {
                flags |= useAdReward ? 0x40L : 0x20L;
            }
            checkInDone = (flags & 0x2000L) != 0L && !useAdReward;
        } else {
            useAdReward = false;
            checkInDone = false;
        }

        if ((flags & 0x1dL) != 0L) {
            // From here checkInDone is true unless continuousCheckedIn is false and ad reward is
            // on; 0x20000 marks that remaining case.
            checkInDone = checkInDone || continuousCheckedIn;
            if ((flags & 0x1dL) != 0L) {
                flags |= checkInDone ? 0x40000L : 0x20000L;
            }
        } else {
            checkInDone = false;
        }

        boolean dailyCheckedIn;
        boolean coinsHidden;
        // 0x20000 and 0x40 are both set only in that remaining case, so the daily LiveData is
        // read, and paired with index 2, only then.
        if ((flags & 0x20040L) != 0L) {
            androidx.lifecycle.LiveData dailyCheckedInLiveData = viewModel != null ? viewModel.getDailyCheckedIn() : null;
            m(2, dailyCheckedInLiveData);

            dailyCheckedIn = androidx.databinding.t_2.k(dailyCheckedInLiveData != null ? (Boolean) dailyCheckedInLiveData.getValue() : null);
            coinsHidden = (flags & 0x40L) != 0L && !dailyCheckedIn;
        } else {
            dailyCheckedIn = false;
            coinsHidden = false;
        }

        // Keeps the daily-step result only when ad reward is on and continuous check-in is not
        // done.
        if ((flags & 0x8000L) == 0L || !useAdReward) {
            coinsHidden = false;
        }

        int adVisibility;
        if ((flags & 0x1dL) != 0L) {
            // Outcomes: when checked in, the ad container and coins text hide and the balance
            // shows; when not checked in with ad reward off, the coins text shows and the ad
            // container and balance hide; with ad reward on, a done daily check-in shows the coins
            // text and hides the ad container, otherwise the reverse, and the balance stays GONE.
            boolean adContainerHidden = dailyCheckedIn || checkInDone;
            if ((flags & 0x1dL) != 0L) {
                flags |= adContainerHidden ? 0x100L : 0x80L;
            }
            adVisibility = adContainerHidden ? 8 : 0;
        } else {
            adVisibility = 0;
        }

        int coinsVisibility;
        if ((flags & 0x1dL) != 0L) {
            coinsHidden = coinsHidden || continuousCheckedIn;
            if ((flags & 0x1dL) != 0L) {
                flags |= coinsHidden ? 0x400L : 0x200L;
            }
            coinsVisibility = coinsHidden ? 8 : 0;
        } else {
            coinsVisibility = 0;
        }

        // Only the first pass attaches the listener, since nothing here sets 0x10 again.
        if ((flags & 0x10L) != 0L) {
            coinsText.setOnClickListener(clickListener);
        }
        if ((flags & 0x1dL) != 0L) {
            coinsText.setVisibility(coinsVisibility);
            adContainer.setVisibility(adVisibility);
        }
        if ((flags & 0x19L) != 0L) {
            balanceText.setVisibility(balanceVisibility);
        }
        if ((flags & 0x1aL) != 0L) {
            // Highlight the current check-in day in the task list
            RecyclerView coinList = this.coinList;
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = coinList.getAdapter();
            // Skipped when the list has no adapter yet or a different adapter type, so the count
            // is applied only on a later pass that again has a 0x1a bit.
            if (adapter != null && adapter instanceof BaseTaskAdapter) {
                BaseTaskAdapter taskAdapter = (BaseTaskAdapter) adapter;
                // Example: a day count of 3 sets enabledCount to 3 before notifyDataSetChanged
                // redraws every row.
                taskAdapter.enabledCount = progressIndex;
                taskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean h(int localFieldId, int fieldId, Object object) {
        // Index 0 is the continuous check-in LiveData, 1 the day count and 2 the daily check-in,
        // matching the indices b() uses; each sets its bit only for fieldId 0.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1: return onChangeSelectedIndex(fieldId);
            case 2: return onChangeDailyCheckedIn(fieldId);
        }
        return false;
    }

    /**
     * Sets 0x2 so the next b() refreshes the adapter count.
     */
    public final boolean onChangeSelectedIndex(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4 so the next b() recomputes the coins text and ad container visibility.
     */
    public final boolean onChangeDailyCheckedIn(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
