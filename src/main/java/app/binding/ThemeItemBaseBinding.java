/*
 * Holds the more icon, title and more text views of a theme list item, each set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.t_2;

public abstract class ThemeItemBaseBinding extends t_2 {
    public static final int ZERO;
    public final ImageView moreIcon;
    public final TextView title;
    public final TextView moreText;

    static {
        ZERO = 0;
    }

    /**
     * Parameter order is icon, then title, then text.
     */
    public ThemeItemBaseBinding(View root, ImageView moreIcon, TextView title, TextView moreText) {
        super(root, 0, null);
        this.moreIcon = moreIcon;
        this.title = title;
        this.moreText = moreText;
    }
}
