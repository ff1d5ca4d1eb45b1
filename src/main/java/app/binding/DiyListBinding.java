/*
 * Inflates the DIY list layout and holds its root ConstraintLayout plus five children: an ad
 * frame, a plain View named fakeStatusBar, a progress bar, a RecyclerView and a Toolbar. inflate()
 * is the entry point. It inflates without a parent and fetches each required child by id. It
 * builds the binding only when all five are found, and otherwise throws with the missing id's
 * resource name. getRoot() returns that root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import binding.BindingRoot;

public final class DiyListBinding implements BindingRoot {
    public final FrameLayout adLayout;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerList;
    public final ConstraintLayout rootLayout;
    public final View fakeStatusBar;
    public final Toolbar toolbar;

    /**
     * The argument order is root, ad frame, fakeStatusBar, loading bar, list, toolbar, which
     * differs from the order the fields are declared in.
     */
    public DiyListBinding(ConstraintLayout rootLayout, FrameLayout adLayout, View fakeStatusBar, ProgressBar loadingBar, RecyclerView recyclerList, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.fakeStatusBar = fakeStatusBar;
        this.loadingBar = loadingBar;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
    }

    @Override // app.base.BindingRoot
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The root is inflated with a null parent and attachToRoot false, so the caller must attach
     * the returned root view itself.
     */
    public static DiyListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_diy_list, (ViewGroup) null, false);
        // id always holds the id currently being looked up, so the first null result falls through
        // and the exception names exactly that view. For example, a layout lacking loading_bar
        // fails after ad_layout and fakeStatusBar were found, and the message names loading_bar.
        int id = R.id.ad_layout;
        FrameLayout adLayout = (FrameLayout) com.bumptech.glide.g_2.q(R.id.ad_layout, root);
        if (adLayout != null) {
            id = R.id.fakeStatusBar;
            View fakeStatusBar = com.bumptech.glide.g_2.q(R.id.fakeStatusBar, root);
            if (fakeStatusBar != null) {
                id = R.id.loading_bar;
                ProgressBar loadingBar = (ProgressBar) com.bumptech.glide.g_2.q(R.id.loading_bar, root);
                if (loadingBar != null) {
                    id = R.id.recycler_list;
                    RecyclerView recyclerList = (RecyclerView) com.bumptech.glide.g_2.q(R.id.recycler_list, root);
                    if (recyclerList != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) com.bumptech.glide.g_2.q(R.id.toolbar, root);
                        if (toolbar != null) {
                            // The root is cast to ConstraintLayout. A layout whose root has
                            // another type fails here with ClassCastException rather than with the
                            // missing-view error.
                            return new DiyListBinding((ConstraintLayout) root, adLayout, fakeStatusBar, loadingBar, recyclerList, toolbar);
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        // getResourceName gives the full "package:type/entry" name, so the message pinpoints the
        // resource that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
