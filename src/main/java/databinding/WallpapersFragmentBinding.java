package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.feed.WallpapersViewModel;

/**
 * Views of one wallpaper feed page and its view model variable. WallpapersFragmentBindingImpl shows
 * the loading spinner and the error group from the view model.
 */
public abstract class WallpapersFragmentBinding extends ViewDataBinding {
    public final RecyclerView wallpapersRecyclerView;
    public final ProgressBar loadingProgress;
    public final Group errorGroup;
    public final TextView retryView;

    /** Read on each binding pass; set right after inflating. */
    public WallpapersViewModel viewModel;

    protected WallpapersFragmentBinding(View root, int localFieldCount, RecyclerView wallpapersRecyclerView,
                                        ProgressBar loadingProgress, Group errorGroup, TextView retryView) {
        super((Object) null, root, localFieldCount);
        this.wallpapersRecyclerView = wallpapersRecyclerView;
        this.loadingProgress = loadingProgress;
        this.errorGroup = errorGroup;
        this.retryView = retryView;
    }

    /**
     * Inflates wallpapers_fragment through the data binding mapper.
     */
    public static WallpapersFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.wallpapers_fragment, parent, attachToParent, null);
    }
}
