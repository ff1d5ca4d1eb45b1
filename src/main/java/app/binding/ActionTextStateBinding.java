package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

import binding.BindingRoot;

/**
 * One holder for several small layouts of the same shape: a root and four views. kind tells which
 * layout it holds and so which fields are set; the fields of other kinds stay null.
 * <ul>
 * <li>0, 1: Unity detail page (default, test): container, imageView, loadingBar, mysteryView.</li>
 * <li>2: promotion card: cardClick, statusIcon, childImage, titleView.</li>
 * <li>3: action text button: ivAction, llTextAction, loadingBar, tvText.</li>
 * <li>4: error page: emptyLayout, errorIv, errorTv, retryBtn.</li>
 * <li>5: earn-more dialog: messageView, secondMessageView, okView, touchView.</li>
 * <li>6: watch-video dialog (five-argument form): coinView, messageView, okView, touchView.</li>
 * </ul>
 */
public final class ActionTextStateBinding implements BindingRoot {
    public final int kind;
    public final View root;

    // Unity detail page.
    public final View container;
    public final View rootLayout;
    public final ImageView imageView;
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    public final MysteryWallpaperView mysteryView;

    // Promotion card.
    public final View cardRoot;
    public final View cardClick;
    public final View statusIcon;
    public final View childImage;
    public final View titleView;

    // Action text button.
    public final View ivAction;
    public final View llTextAction;
    public final View tvText;

    // Error page.
    public final View emptyLayout;
    public final View errorIv;
    public final View errorTv;
    public final View retryBtn;

    // Coin dialogs.
    public final View coinView;
    public final View messageView;
    public final View secondMessageView;
    public final View okView;
    public final View touchView;

    /**
     * Watch-video dialog: coin icon, message, OK button and the outside touch area.
     */
    public ActionTextStateBinding(View root, View coinView, View messageView, View okView, View touchView) {
        this(root, coinView, messageView, okView, touchView, 6);
    }

    public ActionTextStateBinding(View root, View a, View b, View c, View d, int kind) {
        this.kind = kind;
        this.root = root;
        boolean unity = kind == 0 || kind == 1;
        this.container = unity ? a : null;
        this.rootLayout = unity ? a : null;
        this.imageView = unity ? (ImageView) b : null;
        this.loadingBar = unity || kind == 3 ? (ProgressBar) c : null;
        this.progressBar = unity ? (ProgressBar) c : null;
        this.mysteryView = unity ? (MysteryWallpaperView) d : null;

        this.cardRoot = kind == 2 ? root : null;
        this.cardClick = kind == 2 ? a : null;
        this.statusIcon = kind == 2 ? b : null;
        this.childImage = kind == 2 ? c : null;
        this.titleView = kind == 2 ? d : null;

        this.ivAction = kind == 3 ? a : null;
        this.llTextAction = kind == 3 ? b : null;
        this.tvText = kind == 3 ? d : null;

        this.emptyLayout = kind == 4 ? a : null;
        this.errorIv = kind == 4 ? b : null;
        this.errorTv = kind == 4 ? c : null;
        this.retryBtn = kind == 4 ? d : null;

        this.coinView = kind == 6 ? a : null;
        this.messageView = kind == 5 ? a : kind == 6 ? b : null;
        this.secondMessageView = kind == 5 ? b : null;
        this.okView = kind == 5 || kind == 6 ? c : null;
        this.touchView = kind == 5 || kind == 6 ? d : null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
