/*
 * Static helpers that let tests read screens. describe, walk and dialogs turn an activity's window
 * and its showing dialog fragments into flat lines of visible texts and id names. find and first
 * look views up by resource entry name or by class. drawerRow, currentTabList and feedItems reach
 * the drawer's rows and the main pager's current tab list, using an AppRun to wait for items. When
 * nothing matches, the lookups return null rather than failing.
 */
package com.valvobex.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvobex.wallpaper.data.model.Wallpaper;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** Describes what a screen shows: its visible texts and the views that carry an id. */
final class Screens {
    private Screens() {
    }

    /**
     * The first line names the activity; the decor view's lines follow at two spaces of indent,
     * then each showing dialog at four.
     */
    static List<String> describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("== " + activity.getClass().getSimpleName());
        walk(activity.getWindow().getDecorView(), "  ", lines);
        if (activity instanceof FragmentActivity) {
            dialogs(((FragmentActivity) activity).getSupportFragmentManager(), lines);
        }
        return lines;
    }

    /**
     * Recurses into the child fragment manager of every added fragment, so dialog fragments nested
     * inside other fragments are listed too.
     */
    private static void dialogs(FragmentManager fm, List<String> lines) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                // A dialog fragment is listed only while its dialog exists, is showing and has a
                // window.
                if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                    lines.add("  -- dialog " + fragment.getClass().getSimpleName());
                    walk(dialog.getWindow().getDecorView(), "    ", lines);
                }
            }
            if (fragment.isAdded()) {
                dialogs(fragment.getChildFragmentManager(), lines);
            }
        }
    }

    /**
     * The indent is the same for all depths, so each window prints as a flat list. A view that is
     * not VISIBLE hides its whole subtree. A text view with text prints that text, prefixed by its
     * id name when it has one. Any other view prints only when it has an id name.
     */
    private static void walk(View view, String indent, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(indent + (id == null ? "" : id + ": ") + '"' + ((TextView) view).getText() + '"');
        } else if (id != null) {
            lines.add(indent + id + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), indent, lines);
            }
        }
    }

    private static String idName(View view) {
        // Only ids whose top byte is 0x7f, the app package's own resource ids, are named.
        // Framework ids and other ids give null, and so does an id with no entry name.
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }


    static <T extends View> T find(Activity activity, String entryName) {
        // Resolves the entry name as an id in the activity's own package, then searches the
        // activity's view tree for it.
        int id = activity.getResources().getIdentifier(entryName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    /**
     * Depth-first search, parent before children, starting with the root itself; unlike the
     * collect walks, it does not look at visibility.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The drawer's row with the given label, laid out as a phone would show it, or null. */
    static View drawerRow(FragmentActivity main, String label) {
        // The drawer's menu fragment is looked up by the menu_fragment id, and the first
        // RecyclerView in its view holds the rows.
        Fragment menu = main.getSupportFragmentManager()
                .findFragmentById(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.id.menu_fragment);
        RecyclerView rows = first(menu.requireView(), RecyclerView.class);
        // Measured and laid out at exactly 800 × 3000 pixels so the RecyclerView binds rows; only
        // rows that fit in that height are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 3000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = first(rows.getChildAt(i), TextView.class);
            // Each row is matched by the exact characters of its first TextView.
            if (text != null && label.contentEquals(text.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The list of the tab the main pager shows, once it has items (or empty after the wait). */
    static RecyclerView currentTabList(Activity activity, Duration wait, AppRun run) throws InterruptedException {
        // Returns null at once when the window has no ViewPager.
        ViewPager pager = first(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null) {
            return null;
        }
        for (long waited = 0; ; waited += 100) {
            // The pager adapter is asked for the item of the current page, and that item is
            // treated as a Fragment.
            Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            RecyclerView list = tab.getView() == null ? null : first(tab.getView(), RecyclerView.class);
            // Returns when the list has an adapter with items, or once the wait is used up; then
            // the list may be empty or null. A 10 second wait allows up to 101 checks, at waited
            // values 0, 100, and so on to 10000.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    || waited >= wait.toMillis()) {
                return list;
            }
            // Each round sleeps 10 ms of real time and idles the looper for 100 ms, while waited
            // counts only 100 per round.
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
    }

    /** What the current tab lists: the key and title of each wallpaper, the kind of every other row. */
    static List<String> feedItems(Activity activity, Duration wait, AppRun run) throws InterruptedException {
        List<String> lines = new ArrayList<>();
        RecyclerView list = currentTabList(activity, wait, run);
        // With no list, or an adapter that is not a ListAdapter, the result is empty, with no
        // header line.
        if (list == null || !(list.getAdapter() instanceof ListAdapter)) {
            return lines;
        }
        lines.add("  -- tab list:");
        for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            lines.add(item instanceof Wallpaper
                    ? "    " + ((Wallpaper) item).getKey() + " \"" + ((Wallpaper) item).getTitle() + "\""
                    : "    [" + item.getClass().getSimpleName() + "]");
        }
        return lines;
    }
}
