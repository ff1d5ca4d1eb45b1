/*
 * Abstract holder for an image card's ImageView and its ConstraintLayout container, built on t_2.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.t_2;

public abstract class ImageCardBindingBase extends t_2 {
    public static final int sDefaultFlags;
    public final ConstraintLayout container;
    public final ImageView icon;

    static {
        sDefaultFlags = 0;
    }

    public ImageCardBindingBase(View root, ImageView imageView, ConstraintLayout constraintLayout) {
        // Forwards root, sDefaultFlags (0) and null to t_2; the constructor takes the image before
        // the layout, which is the reverse of the field order.
        super(root, sDefaultFlags, null);
        this.icon = imageView;
        this.container = constraintLayout;
    }
}
