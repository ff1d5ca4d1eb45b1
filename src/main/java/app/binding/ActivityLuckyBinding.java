package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import app.binding.ActionTextStateBinding;
import app.binding.CoinsLuckyBinding;
import binding.BindingRoot;

/**
 * Views of the lucky spin screen: the error page and the spin group (each with its own binding),
 * the close button and the loading spinner.
 */
public final class ActivityLuckyBinding implements BindingRoot {
    public final FrameLayout root;
    public final app.binding.ActionTextStateBinding errorBinding;
    public final AppCompatImageView ivClose;
    public final ProgressBar loadingView;
    public final app.binding.CoinsLuckyBinding luckyGroup;

    public ActivityLuckyBinding(FrameLayout root, app.binding.ActionTextStateBinding errorBinding, AppCompatImageView ivClose, ProgressBar loadingView, app.binding.CoinsLuckyBinding luckyGroup) {
        this.root = root;
        this.errorBinding = errorBinding;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.luckyGroup = luckyGroup;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
