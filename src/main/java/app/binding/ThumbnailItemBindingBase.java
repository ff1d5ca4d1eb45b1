/*
 * Abstract holder for a thumbnail item's views: a card, a checkbox, favorite, download and share
 * icons, a title and one more plain view, built on t_2.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.t_2;

public abstract class ThumbnailItemBindingBase extends t_2 {
    public static final int sDefaultFlags;

    public final CardView card;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView downloadIcon;

    public final AppCompatImageView favoriteIcon;

    public final View view;
    public final AppCompatImageView shareIcon;
    public final TextView titleView;

    static {
        sDefaultFlags = 0;
    }

    public ThumbnailItemBindingBase(View root, View view, AppCompatCheckBox appCompatCheckBox, CardView cardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, TextView textView) {
        // Callers must follow the parameter order: the three AppCompatImageViews become
        // favoriteIcon, downloadIcon and shareIcon in that order, so passing them in another order
        // swaps the icons. sDefaultFlags (0) and null are forwarded to t_2.
        super(root, sDefaultFlags, null);

        this.view = view;
        this.checkBox = appCompatCheckBox;
        this.card = cardView;
        this.favoriteIcon = appCompatImageView;
        this.downloadIcon = appCompatImageView2;
        this.shareIcon = appCompatImageView3;
        this.titleView = textView;
    }
}
