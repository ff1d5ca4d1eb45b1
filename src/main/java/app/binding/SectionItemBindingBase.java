/*
 * Abstract holder for the section title TextView and the SectionItem that SectionItemBinding
 * reads.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.data.model.SectionItem;

public abstract class SectionItemBindingBase extends ViewDataBinding {
    public static final int sDefaultFlags;
    public SectionItem mSection;
    public final TextView titleView;

    static {
        sDefaultFlags = 0;
    }

    public SectionItemBindingBase(View root, TextView textView) {
        // sDefaultFlags (0) is passed where the runtime expects the number of observed fields, so
        // nothing is observed.
        super(null, root, sDefaultFlags);

        this.titleView = textView;
    }
}
