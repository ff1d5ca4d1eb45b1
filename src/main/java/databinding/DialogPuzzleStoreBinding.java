/*
 * Keeps the puzzle store dialog's views for direct access. bind resolves each child by id in the
 * order of its fields and builds the binding only when all eight are found; otherwise it names the
 * first missing id in a NullPointerException. The root must be a ConstraintLayout because bind
 * casts it. getRoot returns that root for the dialog to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextLayout;

/**
 * Views of the puzzle store dialog: hint and life counts, coin balance, tabs over a pager and the
 * bottom ad area.
 */
public final class DialogPuzzleStoreBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ActionTextLayout actionHint;
    public final ActionTextLayout actionLife;
    public final FrameLayout adBottomView;
    public final CoinsViewLayout coinLayout;
    public final ImageView icon;
    public final ImageView ivClose;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Stores the views as given without checks. bind is the path that guarantees none of them are
     * null.
     */
    public DialogPuzzleStoreBinding(ConstraintLayout root, ActionTextLayout actionHint, ActionTextLayout actionLife, FrameLayout adBottomView, CoinsViewLayout coinLayout, ImageView icon, ImageView ivClose, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.actionHint = actionHint;
        this.actionLife = actionLife;
        this.adBottomView = adBottomView;
        this.coinLayout = coinLayout;
        this.icon = icon;
        this.ivClose = ivClose;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogPuzzleStoreBinding bind(View rootView) {
        // The id under test, which is still set when a break reaches the error path.
        int id;
        // A null lookup breaks out of this block, skipping the return and falling through to the
        // exception.
        missingId: {
            id = R.id.action_hint;
            ActionTextLayout actionHint = ViewBindings.findChildViewById(rootView, id);
            if (actionHint == null) {
                break missingId;
            }
            id = R.id.action_life;
            ActionTextLayout actionLife = ViewBindings.findChildViewById(rootView, id);
            if (actionLife == null) {
                break missingId;
            }
            id = R.id.ad_bottom_view;
            FrameLayout adBottomView = ViewBindings.findChildViewById(rootView, id);
            if (adBottomView == null) {
                break missingId;
            }
            id = R.id.coin_layout;
            CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinLayout == null) {
                break missingId;
            }
            // R.id.icon is the project's own id, looked up like the others.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // All lookups succeeded. The cast throws ClassCastException if the dialog's top view
            // is not a ConstraintLayout.
            return new DialogPuzzleStoreBinding((ConstraintLayout) rootView, actionHint, actionLife, adBottomView, coinLayout, icon, ivClose, tabLayout, viewPager);
        }
        // Turns the numeric id into its package:type/entry name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
