/*
 * Holds the DIY upload screen's views: two text inputs, the preview layout, a status bar spacer,
 * the toolbar and the upload button. The constructor stores them unchecked, and getRoot returns
 * the LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import binding.BindingRoot;
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

/**
 * Views of the DIY upload screen kept after lookup (DiyUploadActivity.inflateBinding).
 */
public final class ActivityDiyUploadBinding implements BindingRoot {
    public final LinearLayout root;
    public final EditText designerET;
    public final DiyPreviewLayout diyPreview;
    /**
     * Typed only as View, because callers need nothing beyond sizing or visibility from it.
     */
    public final View fakeStatusBar;
    public final EditText titleET;
    public final Toolbar toolbar;
    public final Button uploadBtn;

    /**
     * Stores the views as given, with no null checks.
     */
    public ActivityDiyUploadBinding(LinearLayout root, EditText designerET, DiyPreviewLayout diyPreview, View fakeStatusBar, EditText titleET, Toolbar toolbar, Button uploadBtn) {
        this.root = root;
        this.designerET = designerET;
        this.diyPreview = diyPreview;
        this.fakeStatusBar = fakeStatusBar;
        this.titleET = titleET;
        this.toolbar = toolbar;
        this.uploadBtn = uploadBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
