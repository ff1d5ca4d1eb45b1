/*
 * Keeps the feed layout's title TextView and RecyclerView plus a WallpapersViewModel slot, and
 * passes the root to the t_2 superclass with arguments 3 and null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.t_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.ui.feed.WallpapersViewModel;

public abstract class FeedFragmentBinding extends t_2 {
    public final RecyclerView feedList;
    public final TextView titleView;
    public WallpapersViewModel viewModel;
    public static final int LAYOUT_ID = 0;

    public FeedFragmentBinding(View root, TextView titleView, RecyclerView feedList) {
        super(root, 3, null);
        this.titleView = titleView;
        this.feedList = feedList;
    }
}
