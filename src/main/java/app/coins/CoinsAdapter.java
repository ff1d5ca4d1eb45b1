package app.coins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_EMPTY = 2;

    public final CoinsCenterActivity activity;
    public final CoinsCenterViewModel viewModel;
    public final List<CoinsItem> items = new ArrayList<>();

    public CoinsAdapter(CoinsCenterActivity activity, CoinsCenterViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        viewModel.items.observe(activity, rows -> {
            items.clear();
            if (rows != null) {
                items.addAll(rows);
            }
            notifyDataSetChanged();
        });
    }

    /** Shows rows in place of the current ones (the coins center header binding hands over the view model's items). */
    public void setItems(List<CoinsItem> rows) {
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
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            view = text;
        } else if (viewType == TYPE_AD) {
            view = new FrameLayout(parent.getContext());
        } else {
            view = new View(parent.getContext());
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == TYPE_EMPTY ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinsItem item = items.get(position);
        View view = holder.itemView;
        if (item instanceof CoinsTitleItem) {
            CoinsTitleItem task = (CoinsTitleItem) item;
            ((TextView) view).setText(task.title);
            view.setOnClickListener(v -> viewModel.onTaskClick(task.type,
                    NetworkUtils.isNetworkAvailable(v.getContext().getApplicationContext())));
        } else if (item instanceof CoinsLabelItem) {
            ((TextView) view).setText(((CoinsLabelItem) item).title);
            view.setOnClickListener(null);
        } else if (item instanceof CoinsTaskGroupItem) {
            CoinsTaskGroupItem group = (CoinsTaskGroupItem) item;
            StringBuilder text = new StringBuilder(group.title);
            for (Object subTask : group.subTasks) {
                text.append("  +").append(((Task) subTask).getValue());
            }
            ((TextView) view).setText(text);
            view.setOnClickListener(null);
        } else if (item instanceof GmsNativeAdItem) {
            CoinsCenterNativeBannerStyle.INSTANCE.bindNativeAd((ViewGroup) view, ((GmsNativeAdItem) item).nativeAd);
        } else if (item instanceof AppNativeAdItem) {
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
