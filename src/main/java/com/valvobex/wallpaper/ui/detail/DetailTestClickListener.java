/*
 * Opens a dialog from a click on one of four detail test fragments. The type code picks which
 * fragment class to cast to, and each branch calls showDialog on that fragment's view model.
 */
package com.valvobex.wallpaper.ui.detail;

import android.view.View;

import com.valvobex.wallpaper.ui.base.BaseFragment3;

public final class DetailTestClickListener implements View.OnClickListener
{
    public final int type;

    public final BaseFragment3 fragment;

    public DetailTestClickListener(final BaseFragment3 fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Type 0 is AnimDetailTestFragment, 1 is GravityDetailTestFragment, 2 is
        // PhotoDetailTestFragment, and any other value is UnityDetailTestFragment. A fragment of a
        // different class throws ClassCastException at the cast.
        switch (type){
            case 0:
                final AnimDetailTestFragment fragment = (AnimDetailTestFragment) this.fragment;
                final int default_INDEX = AnimDetailTestFragment.DEFAULT_INDEX;
                fragment.getViewModel().showDialog();
                break;
            case 2:
                final PhotoDetailTestFragment fragment2 = (PhotoDetailTestFragment) this.fragment;
                final int default_INDEX2 = PhotoDetailTestFragment.DEFAULT_INDEX;
                fragment2.getViewModel().showDialog();
                break;
            case 1:
                final GravityDetailTestFragment fragment3 = (GravityDetailTestFragment) this.fragment;
                final int default_ARG = GravityDetailTestFragment.DEFAULT_ARG;
                fragment3.getViewModel().showDialog();
                break;
            default:
                final UnityDetailTestFragment fragment4 = (UnityDetailTestFragment) this.fragment;
                final int default_CODE = UnityDetailTestFragment.DEFAULT_CODE;
                fragment4.getViewModel().showDialog();
                break;
        }
    }
}
