/*
 * Drives the app on a 360 × 740 dp portrait phone from the launcher intent to the main screen,
 * then a wallpaper's detail screen, the Theme tab, the side drawer and the coins center, moving
 * only by synthetic taps sent to the window. After each screen appears, assertControlsOnScreen
 * walks its view tree through collect. It checks that every clickable view and every non-empty
 * text has a size and fits inside the window, except views held by a scrolling container or a
 * closed drawer. touch works out the tap point from window coordinates and then idles the looper
 * and draws frames, so animations move forward.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The first screens on a phone of 360 × 740 dp, drawn for real and walked by touch from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenTest {
    /**
     * A class rule is applied once around all tests of the class, not around each test.
     */
    @ClassRule
    public static final StandIn API = new StandIn();

    /**
     * JUnit creates a new instance for each test method, so each test gets its own AppRun.
     */
    private final AppRun run = new AppRun();

    @After
    public void closeActivities() {
        run.close();
    }

    @Test
    public void launcherToDetailTabsDrawerAndCoinsCenterByTouch() throws Exception {
        // The launcher's screen is expected to ask for MainActivity within 20 seconds; the test
        // receives that intent and starts it itself.
        run.start(run.launcherIntent());
        Intent next = run.awaitStarted(Duration.ofSeconds(20));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = run.start(next);
        // Two seconds of settling give the main screen time to fill its feed before its layout is
        // checked.
        run.settle(2000);
        View screen = main.getWindow().getDecorView();
        assertControlsOnScreen(screen);

        // The first RatioImageView in depth-first order is taken as the first wallpaper card.
        touch(Screens.first(screen, RatioImageView.class));
        Intent detail = run.awaitStarted(Duration.ofSeconds(5));
        assertNotNull("a wallpaper's card opens its detail", detail);
        assertTrue(detail.getComponent().getClassName().contains("WallpaperDetail"));
        // The detail screen is only started and checked here; the taps that follow still go to the
        // main window held in screen.
        assertControlsOnScreen(run.start(detail).getWindow().getDecorView());

        ViewPager pager = Screens.first(screen, ViewPager.class);
        // The assertion below expects the tab labelled "Theme" to be page index 1 of the pager.
        touch(textView(screen, "Theme"));
        assertEquals("the Theme tab is reached by a touch", 1, pager.getCurrentItem());

        // The first ImageButton inside the toolbar is tapped as its navigation button, which is
        // expected to open the START drawer.
        touch(Screens.first(Screens.first(screen, Toolbar.class), ImageButton.class));
        DrawerLayout drawer = Screens.first(screen, DrawerLayout.class);
        assertTrue("the toolbar's button opens the drawer", drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, collect no longer exempts its rows, so each of them must now lie
        // fully inside the window.
        assertControlsOnScreen(screen);
        touch(textView(screen, "Coins center"));
        assertStarts(CoinsCenterActivity.class);
    }

    /**
     * Waits up to 5 seconds for the next started intent, asserts that it names exactly the given
     * activity class, then starts it and checks its window's controls.
     */
    private void assertStarts(Class<? extends Activity> type) throws Exception {
        Intent started = run.awaitStarted(Duration.ofSeconds(5));
        assertNotNull(type.getSimpleName() + " starts", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        assertControlsOnScreen(run.start(started).getWindow().getDecorView());
    }

    /** A tap at the view's centre, given to the window as the system would, then the app's reaction. */
    private void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a 200 × 100 view at (40, 300) is tapped at (140, 350).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root view lets normal touch routing and click detection decide
        // which view reacts, as with a real finger.
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after the DOWN at the same point, with no move between them, so
        // it counts as a tap and not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drawn frame by frame, as a phone's screen is: the drawer slides only while it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // One bitmap the size of the root is reused for every frame; each of the 50 rounds sleeps
        // 4 ms, idles the looper for 20 ms and redraws the whole tree onto it.
        for (int frame = 0; frame < 50; frame++) {
            Thread.sleep(4);
            run.idle(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /**
     * Returns the first visible TextView, in depth-first order, whose characters equal the text
     * exactly; contentEquals compares characters only, so styled text still matches. Fails the
     * test when none is found. The scrolled list and flag are passed only because collect needs
     * them.
     */
    private static TextView textView(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found,
                new ArrayList<>(), false);
        assertTrue("\"" + text + "\" is shown", !found.isEmpty());
        return (TextView) found.get(0);
    }

    /**
     * Every control and every text the window shows has a size, and lies inside the window unless a list, pager,
     * scroll view or closed drawer holds it.
     */
    private static void assertControlsOnScreen(View root) {
        List<View> shown = new ArrayList<>();
        List<View> scrolled = new ArrayList<>();
        // A view is checked when it is clickable or is a TextView showing at least one character.
        collect(root, v -> v.isClickable() || v instanceof TextView && ((TextView) v).getText().length() > 0,
                shown, scrolled, false);
        for (View view : shown) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = describe(view);
            assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            // A view flagged by collect as held by a scroller or closed drawer passes whatever its
            // position; any other view must have its left, top, right and bottom edges within the
            // root's bounds.
            assertTrue(name + " lies inside the window", scrolled.contains(view) || at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        }
    }

    /**
     * Depth-first, parent before children. A view that is INVISIBLE or GONE is skipped together
     * with its whole subtree. Every match goes to out, and also to scrolledOut when an ancestor
     * scrolls or is a closed drawer. Once the flag is true it stays true for all descendants.
     */
    private static void collect(View view, java.util.function.Predicate<View> test, List<View> out,
            List<View> scrolledOut, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(view)) {
            out.add(view);
            if (scrolled) {
                scrolledOut.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            // A scrolling container flags only its children; the container itself is checked
            // against the window like any other view.
            boolean scrolls = scrolled || view instanceof RecyclerView || view instanceof ViewPager
                    || view instanceof ScrollView || view instanceof HorizontalScrollView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Children of a DrawerLayout with a layout gravity are its drawers, while the
                // content child has NO_GRAVITY; a drawer that is not open sits off screen, so its
                // subtree is exempted.
                boolean closedDrawer = view instanceof DrawerLayout && ((DrawerLayout.LayoutParams)
                        child.getLayoutParams()).gravity != Gravity.NO_GRAVITY && !((DrawerLayout) view).isDrawerOpen(child);
                collect(child, test, out, scrolledOut, scrolls || closedDrawer);
            }
        }
    }

    private static String describe(View view) {
        // Builds the view's simple class name, then "#entry" when it has an id, then the quoted
        // text for text views; for example TextView#title "Theme".
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
