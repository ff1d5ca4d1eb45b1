package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.view.SafeViewPager;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.feed.MainViewModel;

/**
 * This class is intended to be used as a base class for generated bindings.
 * The purpose of generated bindings is to reference all IDs in the layout resources
 * and bind UI elements to Java variables and methods.
 **/
public abstract class MainFragmentBinding extends ViewDataBinding {
  /**
   * Views bound to Java variables and methods
   * <br><br>
   * view对象
   **/
  @NonNull
  public final FrameLayout adLayout;

  /**
   * The view fields are assigned once in the constructor and never change afterwards.
   */
  @NonNull
  public final FakeStatusBarView fakeStatusBar;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final FloatingActionButton mainActionBtn;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Variable set on the layout through {@link #setViewModel}
   **/
  @Bindable
  public MainViewModel mViewModel;

  /**
   * Method called during binding to initialize variables
   * <br><br>
   * 构造方法，会对变量等进行初始化
   **/

  public MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, FakeStatusBarView fakeStatusBar, View fakeToolbar,
      FloatingActionButton mainActionBtn, SafeViewPager pager, TabLayout tabLayout) {
    // _localFieldCount is the number of observable slots the subclass tracks through
    // onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeToolbar = fakeToolbar;
    this.mainActionBtn = mainActionBtn;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  /**
   * Inflates the view hierarchy represented by this binding class into the specified root view.
   * <br><br>
   * 获取binding实例
   * @param inflater The layout inflater.
   * @param root The view to add this layout to.
   * @param attachToRoot True if the view hierarchy will be added to root, false otherwise.
   * @param component The data binding component.
   * @return The data binding object.
   **/
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.main_fragment. The cast holds only because that layout maps to this
    // binding.
    return (MainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment, root, attachToRoot, component);
  }

  /**
   * @param inflater The layout inflater.
   * <br><br>
   * 获取binding实例
   * @param root The view to add this layout to.
   * @param attachToRoot True if the view hierarchy will be added to root, false otherwise.
   * @return The data binding object.
   **/
  @SuppressWarnings("unchecked")
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The layout inflater.
   * <br><br>
   * 获取binding实例
   * @return The data binding object.
   **/
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot is false, so the caller must add the returned root view itself.
    // No parent layout params are applied.
    return (MainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment, null, false, component);
  }

  /**
   * @param inflater The layout inflater.
   * <br><br>
   * 获取binding实例
   * @return The data binding object.
   **/
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind a view hierarchy to the data binding class represented by this binding class.
   * <br><br>
   * 将根布局和binding实例进行绑定，
   * @param view the root view of the view hierarchy represented by this layout.
   * @param component The data binding component.
   * @return The data binding object.
   **/
  @SuppressWarnings("unchecked")
  @Deprecated
  public static MainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated main_fragment layout, or the cast to this type
    // fails.
    return (MainFragmentBinding)bind(component, view, R.layout.main_fragment);
  }

  /**
   * Bind a view hierarchy to the data binding class represented by this binding class.
   * <br><br>
   * 将根布局和binding实例进行绑定
   * @param view the root view of the view hierarchy represented by this layout.
   * @return The data binding object.
   **/
  @SuppressWarnings("unchecked")
  public static MainFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
