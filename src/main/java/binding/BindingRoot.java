package binding;

import androidx.viewbinding.ViewBinding;

/**
 * The app's view binding type: a holder of one inflated layout's views whose getRoot gives the
 * layout's root view. Base screens (BaseActivity, BaseBindingFragment) hold their binding as this
 * type and callers cast it to the screen's own binding class.
 */
public interface BindingRoot extends ViewBinding {
}
