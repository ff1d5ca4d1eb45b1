package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

/**
 * Views of the theme icon screen: the icon list, the batch and install-all buttons, the VIP
 * banner and a stub for the limited-event badge. The batch-mode names used by the click
 * listener refer to the same views.
 */
public final class FragmentThemeIconBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final AppCompatImageView ivHelp;
    public final ViewStub limitEventViewStub;
    public final ProgressBar process;
    public final RecyclerView rvIcons;
    public final AppCompatTextView tvInstallAll;
    public final AppCompatTextView tvSelect;
    public final AppCompatTextView unlockVip;
    public final View vipBg;
    /** The batch button (tvSelect); its text says whether batch mode is on. */
    public final AppCompatTextView installButton;
    /** The VIP banner background, hidden while batch mode is on. */
    public final View batchInfoView;
    /** The VIP unlock entry, hidden while batch mode is on. */
    public final AppCompatTextView batchProgressView;
    /** The install-all button, shown while batch mode is on. */
    public final AppCompatTextView cancelBatchButton;

    public FragmentThemeIconBinding(ConstraintLayout root, AppCompatImageView ivHelp, ViewStub limitEventViewStub, ProgressBar process, RecyclerView rvIcons, AppCompatTextView tvInstallAll, AppCompatTextView tvSelect, AppCompatTextView unlockVip, View vipBg) {
        this.root = root;
        this.ivHelp = ivHelp;
        this.limitEventViewStub = limitEventViewStub;
        this.process = process;
        this.rvIcons = rvIcons;
        this.tvInstallAll = tvInstallAll;
        this.tvSelect = tvSelect;
        this.unlockVip = unlockVip;
        this.vipBg = vipBg;
        this.installButton = tvSelect;
        this.batchInfoView = vipBg;
        this.batchProgressView = unlockVip;
        this.cancelBatchButton = tvInstallAll;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentThemeIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentThemeIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_theme_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static FragmentThemeIconBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_help;
            AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }
            id = R.id.limit_event_view_stub;
            ViewStub limitEventViewStub = ViewBindings.findChildViewById(rootView, id);
            if (limitEventViewStub == null) {
                break missingId;
            }
            id = R.id.process;
            ProgressBar process = ViewBindings.findChildViewById(rootView, id);
            if (process == null) {
                break missingId;
            }
            id = R.id.rv_icons;
            RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
            if (rvIcons == null) {
                break missingId;
            }
            id = R.id.tv_install_all;
            AppCompatTextView tvInstallAll = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallAll == null) {
                break missingId;
            }
            id = R.id.tv_select;
            AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }
            id = R.id.unlock_vip;
            AppCompatTextView unlockVip = ViewBindings.findChildViewById(rootView, id);
            if (unlockVip == null) {
                break missingId;
            }
            id = R.id.vip_bg;
            View vipBg = ViewBindings.findChildViewById(rootView, id);
            if (vipBg == null) {
                break missingId;
            }
            return new FragmentThemeIconBinding((ConstraintLayout) rootView, ivHelp, limitEventViewStub, process, rvIcons, tvInstallAll, tvSelect, unlockVip, vipBg);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
