/*
 * Abstract holder for an item's icon ImageView and label TextView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconItemBindingBase extends ViewDataBinding {
    public static final int sDefaultFlags;
    public final ImageView icon;

    public final TextView label;
    static {
        sDefaultFlags = 0;
    }

    public IconItemBindingBase(View root, ImageView icon, TextView label) {
        // sDefaultFlags is 0 and is passed where the runtime expects the number of observed
        // fields, so nothing is observed.
        super(null, root, sDefaultFlags);
        this.icon = icon;
        this.label = label;
    }
}
