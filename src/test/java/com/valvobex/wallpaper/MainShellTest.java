/*
 * Checks the main screen's shell under Robolectric: how three back presses move from opening the
 * drawer to a toast to finishing, and that a drawer row switches the ViewPager's page. Each test
 * starts MainActivity directly through a per-test AppRun, which is closed afterwards.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvobex.wallpaper.ui.drawer.DrawerFragment;
import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private final AppRun run = new AppRun();

    @After
    public void closeActivities() {
        run.close();
    }

    private FragmentActivity main() throws Exception {
        // Started directly by class, with no launcher step.
        return (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
    }

    @Test
    public void backOpensDrawerThenAsksAgainThenExits() throws Exception {
        FragmentActivity main = main();
        DrawerLayout drawer = Screens.first(main.getWindow().getDecorView(), DrawerLayout.class);

        // The first back opens the start-side drawer instead of leaving.
        main.onBackPressed();
        settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());

        // The second back, with the drawer open, only shows the toast.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The third back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Lets the drawer's slide finish: it advances as the window draws. */
    private void settle(FragmentActivity activity) {
        // 40 steps of 20 ms, each with one draw, give the slide 800 ms to complete.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            run.idle(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    @Test
    public void drawerRowOpensItsTab() throws Exception {
        FragmentActivity main = main();
        DrawerFragment menu = (DrawerFragment) main.getSupportFragmentManager()
                .findFragmentById(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.id.menu_fragment);
        RecyclerView rows = Screens.first(menu.requireView(), RecyclerView.class);
        // Laid out 3000 px tall so that every drawer row is bound as a child and the loop below
        // can see it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 3000);
        View live = null;
        // Keeps the last row whose first TextView reads "Live wallpapers".
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = Screens.first(rows.getChildAt(i), TextView.class);
            if (label != null && "Live wallpapers".contentEquals(label.getText())) {
                live = rows.getChildAt(i);
            }
        }
        live.performClick();
        run.idle(Duration.ofSeconds(1));

        ViewPager pager = Screens.first(main.getWindow().getDecorView(), ViewPager.class);
        // Page index 2 is the Live tab.
        assertEquals("the Live tab", 2, pager.getCurrentItem());
    }
}
