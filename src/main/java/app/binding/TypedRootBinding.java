package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import binding.BindingRoot;

/**
 * Holder for the root view of a layout; the layout type decides how the root is cast.
 */
public final class TypedRootBinding implements BindingRoot {
  /**
   * Types 0 and 1 return the root uncast. Any other type casts it to FrameLayout, which throws
   * ClassCastException for other views.
   */
  public final int layoutType;
  public final View rootView;

  public TypedRootBinding(View rootView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    switch(layoutType) {
      case 0:
      case 1:
        return rootView;
      default: return (FrameLayout) rootView;
    }
  }
}
