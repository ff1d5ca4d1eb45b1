package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel;

/**
 * Views and the view model variable of the rate-us layout. The subclass binds them; h is its
 * field-change hook, called for every observed LiveData change.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final TextView later;
    public final Group feedbackGroup;
    public final Group rateGroup;
    public final TextView submit;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    /** The five stars again, under the names the dialog uses. */
    public final ImageView start1IV;
    public final ImageView start2IV;
    public final ImageView start3IV;
    public final ImageView start4IV;
    public final ImageView start5IV;
    public final View touchView;

    /** Read by the subclass on each binding pass; set through setVm. */
    protected RateUsViewModel viewModel;

    public BaseBinding(View root, TextView later, Group feedbackGroup, Group rateGroup, TextView submit, ImageView star1,
                       ImageView star2, ImageView star3, ImageView star4, ImageView star5, View touchView) {
        super((Object) null, root, 1);
        this.later = later;
        this.feedbackGroup = feedbackGroup;
        this.rateGroup = rateGroup;
        this.submit = submit;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.start1IV = star1;
        this.start2IV = star2;
        this.start3IV = star3;
        this.start4IV = star4;
        this.start5IV = star5;
        this.touchView = touchView;
    }

    /**
     * Inflates rate_us_fragment through the data binding mapper, which gives a RateUsFragmentBinding.
     */
    public static RateUsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.rate_us_fragment, parent, attachToParent, null);
    }

    public RateUsViewModel getVm() {
        return viewModel;
    }

    /**
     * Sets the view model and schedules a binding pass, which registers its LiveData.
     */
    public void setVm(RateUsViewModel vm) {
        this.viewModel = vm;
        invalidateAll();
    }

    /**
     * Called with the slot of the observed field that changed; returns true when a rebind is
     * needed.
     */
    public abstract boolean h(int localFieldId, int fieldId, Object object);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return h(localFieldId, fieldId, object);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
