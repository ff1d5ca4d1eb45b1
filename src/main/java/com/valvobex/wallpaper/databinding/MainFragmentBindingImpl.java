/*
 * Binds the main feed screen's layout to a MainViewModel, showing or hiding a coins-entry text and
 * the main action button from two Boolean LiveData values and routing clicks on both to the view
 * model. The constructor collects views from the inflated layout, creates two numbered click
 * callbacks and calls invalidateAll. Setters, LiveData change notices and invalidateAll mark bits
 * in one lock-guarded flag word. executeBindings takes that word, re-reads only the values whose
 * bits are set, re-registers its LiveData observations and applies visibility. Bits 0 and 1 track
 * the two LiveData, bit 2 the view model and bit 3 a full refresh that also wires the listeners.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * 具体的绑定实现
 **/
public class MainFragmentBindingImpl extends MainFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

  /**
   * included layouts, none in this layout
   **/
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * ids is used for binding views from their ids
   **/
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 3 to 7 come from view IDs. The constructor reads slot 0 as the root RelativeLayout,
    // slot 1 as the coins-entry TextView and slot 2 as the main action button.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.fakeStatusBar, 3);
    sViewsWithIds.put(R.id.fakeToolbar, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.pager, 6);
    sViewsWithIds.put(R.id.adLayout, 7);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  @Nullable
  private final android.view.View.OnClickListener mCallback13;

  public MainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 8 covers slots 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * init by binding and ids
   **/
  private MainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves two observed-field slots: slot 0 for showCoinsEntryGuide and slot 1 for
    // mainActionVisibilityEvent, matching the ids used in updateLiveDataRegistration and
    // onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[7]
        , (com.valvobex.view.FakeStatusBarView) bindings[3]
        , (android.view.View) bindings[4]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
        , (com.valvobex.view.SafeViewPager) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[5]
        );
    this.mainActionBtn.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback12 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
    mCallback13 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies inside both the 0xd and 0xe masks and also passes the listener check, so a full
      // invalidation recomputes both visibilities and re-sets both listeners.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Called through onFieldChange when the LiveData in observed slot 0 changes. Marking 0x1 makes
   * the next pass recompute only the coins-entry visibility; for any other field id it marks
   * nothing and returns false.
   */
  private boolean onChangeViewModelShowCoinsEntryGuide(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowCoinsEntryGuide, int fieldId) {
    if (fieldId == com.valvobex.wallpaper.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Works the same way for slot 1: bit 0x2 leads only to the main action button's visibility being
   * recomputed.
   */
  private boolean onChangeViewModelMainActionVisibilityEvent(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMainActionVisibilityEvent, int fieldId) {
    if (fieldId == com.valvobex.wallpaper.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowCoinsEntryGuide((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelMainActionVisibilityEvent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the view model; other ids return false without any change.
    if (3 == variableId) {
      setViewModel((com.valvobex.wallpaper.ui.feed.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.valvobex.wallpaper.ui.feed.MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls inside both the 0xd and 0xe masks, so a new view model makes executeBindings
      // re-read and re-observe both LiveData. It does not re-set the listeners, because they read
      // mViewModel at click time.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * Applies the pending changes of the view model to the views.
   **/
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears under the lock, so changes that arrive mid-pass set new bits for a later
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    com.valvobex.wallpaper.ui.feed.MainViewModel viewModel = mViewModel;
    // viewModel.showCoinsEntryGuide
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCoinsEntryGuide = null;
    // viewModel.mainActionVisibilityEvent
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMainActionVisibilityEvent = null;
    // viewModel.mainActionVisibilityEvent.getValue()
    java.lang.Boolean viewModelMainActionVisibilityEventGetValue = null;
    // These locals start at 0 or false and are assigned only inside the masked blocks below.
    int viewModelShowCoinsEntryGuideViewVISIBLEViewGONE = 0;
    boolean viewModelShowCoinsEntryGuideGetValue = false;
    int viewModelMainActionVisibilityEventGetValueViewVISIBLEViewGONE = 0;

    // 0xf is 0xd | 0xe, the union of the two masks below, so nothing is read when none of bits 0
    // to 3 is set.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is bits 0, 2 and 3: the coins-guide LiveData changed, the view model changed, or a
        // full refresh. For example, flags of 0x2 alone give 0x2 & 0xd = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.showCoinsEntryGuide
            viewModelShowCoinsEntryGuide = viewModel != null ? viewModel.getShowCoinsEntryGuide() : null;
            // Points observation slot 0 at the current view model's LiveData, or at null when
            // there is no view model, so later changes to this LiveData set bit 0x1.
            updateLiveDataRegistration(0, viewModelShowCoinsEntryGuide);


            // read viewModel.showCoinsEntryGuide.getValue()
            viewModelShowCoinsEntryGuideGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCoinsEntryGuide != null ? viewModelShowCoinsEntryGuide.getValue() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelShowCoinsEntryGuideGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.showCoinsEntryGuide.getValue() ? View.VISIBLE : View.GONE
            viewModelShowCoinsEntryGuideViewVISIBLEViewGONE = ((viewModelShowCoinsEntryGuideGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe is bits 1, 2 and 3, the main-action counterpart of the 0xd check.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.mainActionVisibilityEvent
            viewModelMainActionVisibilityEvent = viewModel != null ? viewModel.getMainActionVisibilityEvent() : null;
            updateLiveDataRegistration(1, viewModelMainActionVisibilityEvent);


            // read viewModel.mainActionVisibilityEvent.getValue()
            viewModelMainActionVisibilityEventGetValue = viewModelMainActionVisibilityEvent != null ? viewModelMainActionVisibilityEvent.getValue() : null;

            boolean viewModelMainActionVisibilityEventGetValueJavaLangBooleanFalse = false;
            // A null Boolean unboxes to false here as well, which hides the button.
            viewModelMainActionVisibilityEventGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMainActionVisibilityEventGetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelMainActionVisibilityEventGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.mainActionVisibilityEvent.getValue() ? View.VISIBLE : View.GONE
            viewModelMainActionVisibilityEventGetValueViewVISIBLEViewGONE = ((viewModelMainActionVisibilityEventGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // Listeners are re-set only on a full refresh (bit 0x8).
    if ((dirtyFlags & 0x8L) != 0) {
      this.mainActionBtn.setOnClickListener(mCallback13);
      this.mboundView1.setOnClickListener(mCallback12);
    }
    // Each visibility is applied under the same mask that computed it, so a view never gets the
    // uncomputed default of 0, which equals View.VISIBLE.
    if ((dirtyFlags & 0xeL) != 0) {
      this.mainActionBtn.setVisibility(viewModelMainActionVisibilityEventGetValueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.mboundView1.setVisibility(viewModelShowCoinsEntryGuideViewVISIBLEViewGONE);
    }
  }

  /**
   * view response action
   **/
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        com.valvobex.wallpaper.ui.feed.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks that arrive while no view model is set are ignored.
        if (viewModelJavaLangObjectNull) {




          // Reached from mboundView1's callback, id 1.
          viewModel.toCoinsCenter();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        com.valvobex.wallpaper.ui.feed.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          // Reached from mainActionBtn's callback, id 2.
          viewModel.toHistoryPager();
        }
        break;
      }
    }
  }

  // the following fields are used to record data update state.
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.showCoinsEntryGuide
      flag 1 (0x2L): viewModel.mainActionVisibilityEvent
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.showCoinsEntryGuide.getValue() ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.showCoinsEntryGuide.getValue() ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewModel.mainActionVisibilityEvent.getValue() ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewModel.mainActionVisibilityEvent.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
