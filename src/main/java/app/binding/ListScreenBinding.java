/*
 * Holds the views of a list screen: a ConstraintLayout root, a floating action button, a
 * RecyclerView and a toolbar. getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import binding.BindingRoot;

public final class ListScreenBinding implements BindingRoot {
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final ConstraintLayout root;
    public final FloatingActionButton fab;



    /**
     * Callers must pass root, fab, list and toolbar in that order; each is stored unchanged.
     */
    public ListScreenBinding(ConstraintLayout root, FloatingActionButton fab, RecyclerView list, Toolbar toolbar) {
        this.fab = fab;
        this.list = list;
        this.toolbar = toolbar;
        this.root = root;
    }


    @Override
    public View getRoot() {
        return root;
    }
}
