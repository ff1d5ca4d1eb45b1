/*
 * Drives the lucky-spin wheel end to end under Robolectric. Each test launches the app through
 * AppRun, walks from the launcher to the lucky screen, and checks coins, toasts and the countdown
 * by reading views and the wallpaper_sp preferences. A class rule's server base URL is written
 * into the wallpaper.time.url system property before every test and cleared after it, along with
 * closing the run. Robolectric draws no frames, so frames() advances the looper and redraws the
 * decor view in 100 ms steps; tests call it after every tap so the wheel and dialogs can finish.
 * The last test calls LuckyPrizeSelector directly, with no screen.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cache.AppCache;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyAwardDialogFragment;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyPrizeSelector;
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The lucky spin, opened from the coins center's lucky task; spins after the first are paid by spin_page_reward. */
@RunWith(RobolectricTestRunner.class)
public class LuckySpinTest {
    /**
     * Shared by every test in the class; only its server's base URL is read here, to point the
     * time lookup at it.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    /**
     * A new instance per test, since JUnit builds a fresh test object for each method; close()
     * releases what it started.
     */
    private final AppRun run = new AppRun();

    @Before
    public void timeServer() {
        // Set before each test so the app asks the class rule's server for the time; the
        // time-server-down test overwrites it with a closed port.
        System.setProperty("wallpaper.time.url", API.server.baseUrl() + "api/timezone/Etc/UTC");
    }

    @After
    public void close() {
        // The run is closed first, then the property is cleared so a later test class does not
        // inherit this server's URL.
        run.close();
        System.clearProperty("wallpaper.time.url");
    }

    /** Launcher → Home → coins entry → the coins center's lucky task → the screen it starts. */
    private LuckyActivity openFromCenter() throws Exception {
        run.start(run.launcherIntent());
        // The launcher intent starts first; awaitStarted then yields the activity it launches,
        // waiting up to 20 s.
        Activity main = run.start(run.awaitStarted(Duration.ofSeconds(20)));
        Screens.find(main, "menu_get_coins").performClick();
        // started() skips intents that name no component, so the cast applies to the next explicit
        // screen the tap opened.
        CoinsCenterActivity center = (CoinsCenterActivity) run.start(started());
        tapLuckyRow(center);
        return openLucky(started());
    }

    /** The coins center's "Lucky spin" row, as a user taps it. */
    private void tapLuckyRow(CoinsCenterActivity center) {
        // Breadth-first search from the decor view for a TextView whose text is exactly "Lucky
        // spin"; the loop stops at the first match.
        android.widget.TextView row = null;
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(center.getWindow().getDecorView());
        while (row == null && !views.isEmpty()) {
            android.view.View v = views.poll();
            // contentEquals compares against any CharSequence, since getText can return spanned
            // text rather than a String.
            if (v instanceof android.widget.TextView && "Lucky spin".contentEquals(((android.widget.TextView) v).getText())) {
                row = (android.widget.TextView) v;
            } else if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        row.performClick();
        // Lets the click's work run on the main looper before started() polls for the screen it
        // opens.
        run.idle(Duration.ofMillis(200));
    }

    private LuckyActivity openLucky(Intent intent) throws Exception {
        // Fails early with a clear message if the tap led anywhere but LuckyActivity.
        assertEquals(LuckyActivity.class.getName(), intent.getComponent().getClassName());
        LuckyActivity lucky = (LuckyActivity) run.start(intent);
        // One second of frames lets the screen load and draw its wheel before a test taps it.
        frames(lucky, 1000);
        return lucky;
    }

    private Intent started() throws InterruptedException {
        Intent next;
        // Polls in 5 s windows, discarding intents with no component (such as implicit ones) until
        // an explicit screen start arrives.
        do {
            next = run.awaitStarted(Duration.ofSeconds(5));
        } while (next.getComponent() == null);
        return next;
    }

    /** The screen as the display refreshes it: Robolectric draws no frames, so each step draws the window. */
    private void frames(Activity activity, long millis) throws InterruptedException {
        // A 1080×1920 bitmap gives the decor view a phone-sized canvas; the same canvas is reused
        // for every step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Steps of 100 ms: 1000 ms gives 10 draws, 5000 ms gives 50. The 5 ms real sleep per step
        // lets threads outside the main looper run.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            run.idle(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static View spinButton(Activity lucky) {
        // The tappable spin control is the parent of the iv_spin_bg image, not the image itself.
        return (View) Screens.find(lucky, "iv_spin_bg").getParent();
    }

    private static TextView award(FragmentActivity activity, String id) {
        // Finds the view by resource name in the first added LuckyAwardDialogFragment. Returns
        // null when no award dialog is showing, which tests use to assert that a spin was refused.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LuckyAwardDialogFragment && f.isAdded()) {
                return f.getView().findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            }
        }
        return null;
    }

    /** Taps the spin button, lets the wheel stop and takes the award dialog's OK; returns the coins won. */
    private int spin(LuckyActivity lucky) throws Exception {
        spinButton(lucky).performClick();
        // Five seconds of frames cover the wheel's spin and stop before the award dialog is read.
        frames(lucky, 5000);
        String text = award(lucky, "tv_award_text").getText().toString();
        assertTrue(text, text.matches("You won \\d+ coins"));
        award(lucky, "tv_award_ok").performClick();
        frames(lucky, 2000);
        // Strips every non-digit, so "You won 25 coins" parses to 25; the regex check above
        // guarantees that digits are present.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    private static int coins() {
        // -1 marks a balance that was never written, which would fail the equality checks against
        // coins won.
        return prefs().getInt("user_coins_balance", -1);
    }

    private static android.content.SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_sp", Context.MODE_PRIVATE);
    }

    private static String countdown(Activity lucky) {
        TextView time = Screens.find(lucky, "tv_spin_time");
        // Returns null while the countdown view is hidden, so callers can tell "no countdown" from
        // a shown time.
        return time.isShown() ? time.getText().toString() : null;
    }

    /** Seconds left on the countdown as shown (HH:MM:SS). */
    private static int secondsLeft(Activity lucky) {
        String[] parts = countdown(lucky).split(":");
        // For example "01:02:03" gives 1×3600 + 2×60 + 3 = 3723 seconds.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void spinsAwardCoinsThenTheCountdownRefusesTheNextSpin() throws Exception {
        LuckyActivity lucky = openFromCenter();
        int won = spin(lucky);
        // The balance equals exactly the first win, which holds only if it started at zero.
        assertEquals(won, coins());
        assertNull("no countdown yet", countdown(lucky));

        // Six more, each after the reward ad; the seventh starts the countdown to the next day.
        for (int i = 2; i <= 7; i++) {
            won += spin(lucky);
        }
        assertEquals(won, coins());
        // Spins after the first go through the reward ad listener; its rewarded flag shows that
        // the ad granted at least one.
        assertTrue("paid by the reward ad", lucky.getRewardAdListener().rewarded);
        // Kept so it can be compared after the refused spin's five seconds of frames.
        int left = secondsLeft(lucky);

        // An eighth tap while the countdown runs must show the wait toast, open no award dialog
        // and leave the balance unchanged.
        spinButton(lucky).performClick();
        frames(lucky, 5000);
        assertEquals("Wait for the countdown to end for the next spin", ShadowToast.getTextOfLatestToast());
        assertNull(award(lucky, "tv_award_text"));
        assertEquals(won, coins());
        // Strictly lower after five seconds of frames, which shows that the countdown ticks.
        assertTrue("counts down", secondsLeft(lucky) < left);

        // Leaving the screen keeps the countdown: it stands again when the screen is opened anew.
        run.close();
        // The last spin time is kept in preferences as epoch milliseconds within a minute of now,
        // and it outlives closing the run.
        assertTrue(Math.abs(prefs().getLong("last_lucky_time", 0) - System.currentTimeMillis()) < 60_000);
        AppCache.INSTANCE.put("coin_task", "source");
        // The screen is started directly by class from the app context, not through the coins
        // center.
        LuckyActivity again = openLucky(new Intent(run.app, LuckyActivity.class));
        assertNotNull("countdown restored", countdown(again));
        spinButton(again).performClick();
        frames(again, 1000);
        // A tap on the restored screen is refused too: no award dialog appears.
        assertNull(award(again, "tv_award_text"));
    }

    @Test
    public void timeServerDownTheCountdownRunsFromTheDeviceClock() throws Exception {
        // Binding port 0 picks a free port. Closing the socket at the end of the try leaves
        // nothing listening there, so the time request cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("wallpaper.time.url", "http://127.0.0.1:" + closed.getLocalPort() + "/api/timezone/Etc/UTC");
        }
        LuckyActivity lucky = openFromCenter();
        for (int i = 1; i <= 7; i++) {
            spin(lucky);
        }
        // The next local midnight by the device clock; for example, at 22:30:00 the result is 5400
        // seconds away.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long toMidnight = (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        // Taken modulo one day, so a countdown aimed at a midnight one day off, or one crossing
        // midnight, still compares. The check accepts a gap under 60 s either way: off = 86350
        // passes as 10 s short of a day.
        long off = Math.abs(secondsLeft(lucky) - toMidnight) % 86400;
        assertTrue("countdown " + countdown(lucky) + " vs the device clock's " + toMidnight + " s", off < 60 || off > 86340);
    }

    @Test
    public void offlineTheScreenOffersRetryAndAPaidSpinIsNotTaken() throws Exception {
        run.start(run.launcherIntent());
        Activity main = run.start(run.awaitStarted(Duration.ofSeconds(20)));
        Screens.find(main, "menu_get_coins").performClick();
        CoinsCenterActivity center = (CoinsCenterActivity) run.start(started());
        // The network is cut after the coins center opens, so only the lucky screen's loading
        // meets the offline state.
        run.online(false);
        tapLuckyRow(center);
        LuckyActivity lucky = openLucky(started());
        // Offline, the screen shows its retry button and hides the wheel group.
        assertTrue("error view", Screens.find(lucky, "retryBtn").isShown());
        assertTrue("no wheel", !Screens.find(lucky, "lucky_group").isShown());

        run.online(true);
        // Retry after reconnecting loads the wheel; one second of frames lets it appear.
        Screens.find(lucky, "retryBtn").performClick();
        frames(lucky, 1000);
        assertTrue("wheel", Screens.find(lucky, "lucky_group").isShown());
        int won = spin(lucky);

        // The next spin needs the reward ad, which cannot be shown offline.
        run.online(false);
        spinButton(lucky).performClick();
        frames(lucky, 5000);
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(award(lucky, "tv_award_text"));
        // iv_spin_ad still shown means the button keeps offering the ad-paid spin, and the balance
        // holds only the first win.
        assertTrue("ready to spin again", Screens.find(lucky, "iv_spin_ad").isShown());
        assertEquals(won, coins());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void notEnoughCoinsDialogOpensTheLuckySpin() throws Exception {
        run.start(run.launcherIntent());
        Activity main = run.start(run.awaitStarted(Duration.ofSeconds(20)));
        RecyclerView feed = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        List<?> items = ((ListAdapter<?, ?>) feed.getAdapter()).getCurrentList();
        int row = 0;
        // Walks the Home feed's current list to the wallpaper keyed h3, skipping items of other
        // types; h3 must be present in the list.
        while (!(items.get(row) instanceof Wallpaper) || !((Wallpaper) items.get(row)).getKey().equals("h3")) {
            row++;
        }
        // Scrolls to the row and lays the list out at 1080×1920 so that a view holder exists for
        // that position.
        feed.scrollToPosition(row);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        View item = feed.findViewHolderForAdapterPosition(row).itemView;
        // Descends through first children until a clickable view is found, since the item's root
        // may not take the click.
        while (!item.isClickable()) {
            item = ((ViewGroup) item).getChildAt(0);
        }
        item.performClick();
        Intent next = started();
        // The detail screen gets its own ActivityController rather than AppRun, so the test can
        // pause and resume it and must destroy it in finally.
        ActivityController<? extends Activity> detail = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        try {
            frames(detail.get(), 500);
            Screens.find(detail.get(), "tv_function").performClick();
            // With too few coins, tv_function starts the coins center instead of unlocking.
            assertEquals(CoinsCenterActivity.class.getName(), started().getComponent().getClassName());
            // After the pause and resume, as if the user came back from the coins center, a
            // CoinsNotEnoughDialogFragment is expected among the screen's fragments.
            detail.pause().resume();
            frames(detail.get(), 500);
            View lucky = null;
            for (Fragment f : ((FragmentActivity) detail.get()).getSupportFragmentManager().getFragments()) {
                if (f instanceof CoinsNotEnoughDialogFragment) {
                    lucky = f.requireView().findViewById(R.id.ivLuckyAction);
                }
            }
            lucky.performClick();
            assertTrue("the wheel", openLucky(started()).getLuckyBinding().getRoot().isShown());
            // The dialog's lucky action records "icon" under AppCache's source key.
            assertEquals("icon", AppCache.INSTANCE.getString("source", ""));
        } finally {
            // Destroyed in finally so that a failed assertion does not leave the manually built
            // activity alive.
            detail.pause().stop().destroy();
        }
    }

    /** A prize with no chance is never drawn; once only such prizes are left, the draw still ends. */
    @Test
    public void prizesWithNoChanceLeftDoNotHangTheDraw() {
        LuckyPrizeSelector selector = new LuckyPrizeSelector();
        // Chances 1, 0, 0, 1 give LuckyActivity's running shares 0.5, 0.5, 0.5, 1.0.
        selector.allItems.addAll(List.of(1.0, 0.0, 0.0, 1.0));
        selector.weights.addAll(List.of(0.5, 0.5, 0.5, 1.0));
        // Marking 0 and 3 leaves only the zero-chance prizes 1 and 2, and the draw must still
        // return.
        selector.markPicked(0);
        selector.markPicked(3);
        int index = selector.pickRandomIndex();
        // Either 0 or 3 passes, so the draw may repeat a picked prize but never yields a
        // zero-chance one.
        assertTrue("drew " + index, index == 0 || index == 3);
    }
}
