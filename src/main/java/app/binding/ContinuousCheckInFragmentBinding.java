package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewModel;

/**
 * Views of the continuous check-in dialog and its view model variable: the rotating light behind
 * the reward, the task grid, the coin balance and the five coin images that fly to it.
 */
public abstract class ContinuousCheckInFragmentBinding extends ViewDataBinding {
    public final View animationView;
    public final ImageView bg;
    public final View topMargin;
    public final TextView totalCoins;
    public final ImageView coinIV;
    public final RecyclerView continuousCheckTasksRV;
    public final ImageView animIV;
    public final ImageView anim2IV;
    public final ImageView anim3IV;
    public final ImageView anim4IV;
    public final ImageView anim5IV;

    /** Read on each binding pass; set right after inflating. */
    public CoinsViewModel viewModel;

    protected ContinuousCheckInFragmentBinding(View root, int localFieldCount, View animationView, ImageView bg,
                                               View topMargin, TextView totalCoins, ImageView coinIV,
                                               RecyclerView continuousCheckTasksRV, ImageView animIV, ImageView anim2IV,
                                               ImageView anim3IV, ImageView anim4IV, ImageView anim5IV) {
        super((Object) null, root, localFieldCount);
        this.animationView = animationView;
        this.bg = bg;
        this.topMargin = topMargin;
        this.totalCoins = totalCoins;
        this.coinIV = coinIV;
        this.continuousCheckTasksRV = continuousCheckTasksRV;
        this.animIV = animIV;
        this.anim2IV = anim2IV;
        this.anim3IV = anim3IV;
        this.anim4IV = anim4IV;
        this.anim5IV = anim5IV;
    }

    /**
     * Inflates continuous_check_in_fragment through the data binding mapper.
     */
    public static ContinuousCheckInFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        return inflateInternal(inflater, R.layout.continuous_check_in_fragment, parent, attachToParent, null);
    }
}
