/*
 * Renders the coins center rows in a RecyclerView and turns taps on task rows into rewards. The
 * constructor observes the view model's items and both check-in flags, tied to the activity's
 * lifecycle, and redraws the whole list on each change. Rows map to three view types: a padded
 * TextView, a FrameLayout for native ads, and a zero-height View for anything else. Tapping a task
 * row calls onTaskClick, which either navigates, shows an ad or pays coins directly, and reports
 * coin claims with the balance.
 */
package app.coins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdRegistry;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd;
import com.valvobex.wallpaper.misc.ad.ContinuousCoinsRewardAd;
import com.valvobex.wallpaper.misc.ad.DailyCoinsRewardSlot;
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd;
import event.Event;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.data.model.coin.Task;
import com.valvobex.wallpaper.misc.ad.CoinsCenterNativeBannerStyle;
import com.valvobex.wallpaper.ui.coins.AppNativeAdItem;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;
import com.valvobex.wallpaper.ui.coins.CoinsItem;
import com.valvobex.wallpaper.ui.coins.CoinsLabelItem;
import com.valvobex.wallpaper.ui.coins.CoinsTaskGroupItem;
import com.valvobex.wallpaper.ui.coins.CoinsTitleItem;
import com.valvobex.wallpaper.ui.coins.GmsNativeAdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The coins center list. It follows the view model's rows: a task row (CoinsTitleItem) claims its
 * reward or opens its page when tapped, a label row only shows its text, a task group shows the
 * coins of its sub-tasks (the check-in days), and the native ad rows show the coins center ad.
 */
public final class CoinsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_EMPTY covers any row class not listed in getItemViewType. Such rows get a zero-height
     * view, so they take no space.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_EMPTY = 2;

    public final CoinsCenterActivity activity;
    public final CoinsCenterViewModel viewModel;
    /**
     * This is the adapter's own copy of the rows. The observer and setItems replace it wholesale,
     * and it is never edited row by row.
     */
    public final List<CoinsItem> items = new ArrayList<>();

    public CoinsAdapter(CoinsCenterActivity activity, CoinsCenterViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        // A null list from the view model empties the adapter rather than failing. A full redraw
        // is needed because no diff is computed.
        viewModel.items.observe(activity, rows -> {
            items.clear();
            if (rows != null) {
                items.addAll(rows);
            }
            notifyDataSetChanged();
        });
        // A check-in made on this screen marks its row done at once.
        viewModel.getDailyCheckedIn().observe(activity, done -> notifyDataSetChanged());
        // Both check-in observers only redraw. Binding re-reads doneToday, so a task that has just
        // finished shows the done text.
        viewModel.getContinuousCheckedIn().observe(activity, done -> notifyDataSetChanged());
    }

    /** The check-in tasks (daily 200, continuous 300) done today. */
    private boolean doneToday(int type) {
        // Only types 200 and 300 have a done flag, and every other type counts as not done. A flag
        // whose value is null or false also counts as not done.
        LiveData<Boolean> done = type == 200 ? viewModel.getDailyCheckedIn()
                : type == 300 ? viewModel.getContinuousCheckedIn() : null;
        return done != null && Boolean.TRUE.equals(done.getValue());
    }

    /**
     * A task row was tapped, as the coins center's task cards handle it: the lucky spin (400) opens
     * its page and the VIP task (500) the subscribe page; the coin tasks need the network and pay
     * after their rewarded ad (watch ad 100, daily check-in 200, continuous check-in 300), a
     * check-in once a day.
     */
    private void onTaskClick(CoinsTitleItem task, View view) {
        // Navigation tasks are handled before the done and network checks, so they work offline
        // and never report a reward.
        if (task.type == 400) {
            viewModel.getQuizNavigation().setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        if (task.type == 500) {
            viewModel.getShowSubscribePageEvent().setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        // A check-in already done today is ignored silently. For type 100, doneToday is always
        // false, so that task can be repeated.
        if (doneToday(task.type)) {
            return;
        }
        // The network check comes before any ad, so an offline tap only raises the no-network
        // event.
        if (!NetworkUtils.isNetworkAvailable(view.getContext().getApplicationContext())) {
            viewModel.getNoNetworkEvent().setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        int type = task.type;
        if (type == 200) {
            AdRegistry.show(activity, DailyCoinsRewardSlot.INSTANCE.placementId);
        } else if (type == 100) {
            SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, activity);
        } else if (type == 300) {
            // This pays the sub-task at the current streak index. With 2 days already checked in,
            // index 2, the third sub-task, is claimed, and a null count uses index 0. Past the end
            // of the list, getOrNull gives null, and then nothing is paid or reported.
            Task current = viewModel.currentTask;
            Integer days = viewModel.getContinuousCheckInDays().getValue();
            Task day = current == null || current.getSubTasks() == null ? null
                    : CollectionsKt.getOrNull(current.getSubTasks(), days == null ? 0 : days);
            if (day == null) {
                return;
            }
            // The amount is stored on the view model before either branch runs. The reported type
            // becomes the sub-task's own type rather than 300.
            viewModel.continuousRewardAmount = day.getValue();
            type = day.getType();
            if (viewModel.getContinuousRewardEnabled()) {
                SubscriptionAwareAd.showInterstitial(ContinuousCoinsRewardAd.INSTANCE, activity);
            } else {
                viewModel.repository.saveCoins(day.getValue());
                viewModel.repository.continuousCheckIn();
                viewModel.animateBalanceChange(day.getValue());
            }
        } else {
            // Any other task type stops here, with no ad and no report.
            return;
        }
        // A balance that has not been loaded yet is reported as 0.
        Integer balance = viewModel.balance.getValue();
        com.bumptech.glide.g_2.Z(viewModel.reportSource, type, balance == null ? 0 : balance, viewModel.getExtraBundle());
    }

    /** Shows rows in place of the current ones (the coins center header binding hands over the view model's items). */
    public void setItems(List<CoinsItem> rows) {
        // Replaces the rows as the observer does, but without a null check, so rows must not be
        // null.
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        CoinsItem item = items.get(position);
        // Three row classes share one TextView view type, and onBindViewHolder tells them apart
        // again.
        if (item instanceof CoinsTitleItem || item instanceof CoinsLabelItem || item instanceof CoinsTaskGroupItem) {
            return TYPE_TEXT;
        }
        if (item instanceof GmsNativeAdItem || item instanceof AppNativeAdItem) {
            return TYPE_AD;
        }
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TEXT) {
            TextView text = new TextView(parent.getContext());
            // Converts 16dp of padding to pixels; for example, at density 2.0 this is 32 px on
            // each side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            view = text;
        } else if (viewType == TYPE_AD) {
            view = new FrameLayout(parent.getContext());
        } else {
            view = new View(parent.getContext());
        }
        // Rows fill the list's width. Empty rows get height 0, and all others wrap their content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == TYPE_EMPTY ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are reused across positions, so each text branch sets or clears the click
        // listener. Ad views never get a listener.
        CoinsItem item = items.get(position);
        View view = holder.itemView;
        if (item instanceof CoinsTitleItem) {
            CoinsTitleItem task = (CoinsTitleItem) item;
            ((TextView) view).setText(doneToday(task.type)
                    ? view.getContext().getString(R.string.coins_task_done, task.title) : task.title);
            // Each bind attaches a fresh listener that captures this row's item.
            view.setOnClickListener(v -> onTaskClick(task, v));
        } else if (item instanceof CoinsLabelItem) {
            ((TextView) view).setText(((CoinsLabelItem) item).title);
            view.setOnClickListener(null);
        } else if (item instanceof CoinsTaskGroupItem) {
            CoinsTaskGroupItem group = (CoinsTaskGroupItem) item;
            StringBuilder text = new StringBuilder(group.title);
            // Each sub-task adds two spaces and its value, with every element cast to Task. For
            // example, title "Check in" with values 10 and 20 shows "Check in  +10  +20".
            for (Object subTask : group.subTasks) {
                text.append("  +").append(((Task) subTask).getValue());
            }
            ((TextView) view).setText(text);
            view.setOnClickListener(null);
        } else if (item instanceof GmsNativeAdItem) {
            CoinsCenterNativeBannerStyle.INSTANCE.bindNativeAd((ViewGroup) view, ((GmsNativeAdItem) item).nativeAd);
        } else if (item instanceof AppNativeAdItem) {
            // The ad view may still sit in another container from an earlier bind. It is detached
            // first because a view can have only one parent, and the container is emptied so only
            // this ad shows.
            View adView = ((AppNativeAdItem) item).nativeAd.nativeAdView;
            ViewGroup container = (ViewGroup) view;
            container.removeAllViews();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
    }
}
