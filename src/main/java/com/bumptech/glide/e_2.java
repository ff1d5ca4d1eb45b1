package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Set;

/**
 * The app's merged helpers: data binding's text setter, a fragment's NavController, the drawer's
 * top-level destination check, a drawable lookup, and the flag b that the lucky spin sets after a
 * spin (the coins center then refreshes its balance).
 */
public final class e_2 {
    public static boolean b;

    private e_2() {
    }

    /** Sets text unless the view already shows the same text (as data binding's setText). */
    public static void A(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    public static NavController g(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** True when destination or one of its parents is in destinationIds. */
    public static boolean r(NavDestination destination, Set<Integer> destinationIds) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (destinationIds.contains(d.getId())) {
                return true;
            }
        }
        return false;
    }

    public static Drawable h(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
