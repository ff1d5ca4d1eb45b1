package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel;

/**
 * Views of the new-user reward dialog and its view model variable. animationView is the reward
 * card that fades out once the coins fly to the balance entry.
 */
public abstract class NewUserRewardDialogFragmentBinding extends ViewDataBinding {
    public final View animationView;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView ctaView;
    public final FrameLayout fakeCoinsEntryLayout;

    /** Read when the claim button is tapped; set right after inflating. */
    public NewUserRewardViewModel viewModel;

    protected NewUserRewardDialogFragmentBinding(View root, View animationView, TextView titleView, TextView contentView,
                                                 TextView ctaView, FrameLayout fakeCoinsEntryLayout) {
        super((Object) null, root, 0);
        this.animationView = animationView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.ctaView = ctaView;
        this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
    }

    /**
     * Inflates new_user_reward_dialog_fragment through the data binding mapper.
     */
    public static NewUserRewardDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                             boolean attachToParent) {
        return inflateInternal(inflater, R.layout.new_user_reward_dialog_fragment, parent, attachToParent, null);
    }
}
