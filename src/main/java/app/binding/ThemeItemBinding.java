/*
 * Binds the theme item layout: ids theme_title, tv_more and iv_more get slots 1 to 3, and slot 0
 * is the root ConstraintLayout. The constructor tags the root and sets dirtyFlags to 2, which b()
 * clears and d() checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.t_2;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class ThemeItemBinding extends ThemeItemBaseBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.theme_title, 1);
        sparseIntArray.put(R.id.tv_more, 2);
        sparseIntArray.put(R.id.iv_more, 3);
    }

    public ThemeItemBinding(View root) {
        this(root, t_2.g(root, 4, viewIdMap));
    }

    private ThemeItemBinding(View root, Object[] os) {
        // The base takes the icon first, so slot 3 (iv_more) comes before slot 1 (theme_title) and
        // slot 2 (tv_more).
        super(root, (ImageView) os[3], (TextView) os[1], (TextView) os[2]);
        ((ConstraintLayout) os[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        j();
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean h(int index, int proxyId, Object obj) {
        // Returns false whatever index, id or object it gets.
        return false;
    }
}
