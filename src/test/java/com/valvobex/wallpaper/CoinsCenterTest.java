/*
 * Drives the app under Robolectric from launch to the coins center and main screen, tapping menus,
 * rows and dialog buttons as a user would, and checks the coin balance stored in the
 * "wallpaper_sp" preferences. Most tests go through main() and then coinsCenter(), in that order.
 * Each starts the screen the app asked for through AppRun and then settles the looper. rows(),
 * tapRow() and dialog() read the live view tree and fragment managers, while balance() reads the
 * stored count. The clock and start flags are set before each test, and the static remove-ads
 * cache is cleared after it.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.ui.coins.CoinMoreReportDialogFragment;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment;
import com.valvobex.wallpaper.ui.coins.NewUserRewardDialogFragment;
import com.valvobex.wallpaper.ui.coins.WatchVideoDialogFragment;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/** The coins economy: the coins center's tasks, check-ins, ad coins, new-user reward and the continuous check-in dialog. */
@RunWith(RobolectricTestRunner.class)
public class CoinsCenterTest {
    /**
     * A class rule, so one StandIn instance serves every test in the class rather than one per
     * test.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    /**
     * Each test instance gets its own AppRun; prefs comes from its app, so balance() and the
     * streak checks read the store the app writes.
     */
    private final AppRun run = new AppRun();
    private final SharedPreferences prefs = run.app.getSharedPreferences("wallpaper_sp", 0);

    /** Robolectric's framework clock starts in 1970 (where DateUtils puts "today"); the app's own clock is real. */
    @Before
    public void today() {
        // Moving the framework clock to now keeps both clocks on the same day, which the
        // once-a-day and streak tests depend on.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // The same three flags launchFromPush in the preview tests sets to get past the start
        // dialogs; with them main() can expect MainActivity as the next screen started.
        PreferenceUtils.INSTANCE.putBoolean("android_notification", true);
        PreferenceUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
        PreferenceUtils.INSTANCE.putBoolean("UMP_SHOW", true);
    }

    @After
    public void close() {
        // cachedRemoveAds is static, so it is cleared after every test so that a value held after
        // one test is not seen by the next.
        run.close();
        SubscriptionState.cachedRemoveAds = null;
    }

    /** Runs the main looper, giving the ads' and data's background work real time as well. */
    private void settle(Duration duration) {
        // Steps in 100 ms slices: Duration.ofSeconds(2) gives t = 0, 100, …, 1900, that is 20
        // passes, 200 ms of real sleep and 2 s of looper time; under 100 ms still runs one pass,
        // zero runs none.
        for (long t = 0; t < duration.toMillis(); t += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed, so a cut-short settle
                // cannot pass unnoticed.
                throw new AssertionError(e);
            }
            run.idle(Duration.ofMillis(100));
        }
    }

    private FragmentActivity main() throws Exception {
        run.start(run.launcherIntent());
        // The launcher screen's next start must be MainActivity within 20 s; any other screen
        // fails here before the test touches it.
        Intent next = run.awaitStarted(Duration.ofSeconds(20));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity main = (FragmentActivity) run.start(next);
        // Two seconds of looper time pass before callers look up views such as
        // R.id.menu_get_coins.
        settle(Duration.ofSeconds(2));
        return main;
    }

    /** The coins menu of the main toolbar, as a user taps it; the coins center the app starts. */
    private FragmentActivity coinsCenter(FragmentActivity main) throws Exception {
        // The menu view is found in the main activity's window and clicked directly; the tap must
        // start CoinsCenterActivity within 5 s.
        main.findViewById(R.id.menu_get_coins).performClick();
        Intent next = run.awaitStarted(Duration.ofSeconds(5));
        assertEquals(CoinsCenterActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity center = (FragmentActivity) run.start(next);
        // One second lets the task list and any dialog the center opens, such as the new-user
        // reward, be added before the caller reads them.
        settle(Duration.ofSeconds(1));
        return center;
    }

    /**
     * Row texts in tree order across every list in the center's window; duplicates stay, so a row
     * shown twice appears twice.
     */
    private static List<String> rows(Activity center) {
        List<String> texts = new ArrayList<>();
        collect(center.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> out) {
        // A list is measured 1080 px wide and up to 4000 px tall and laid out before its children
        // are walked, so rows it has not yet bound are created; this runs before the recursion
        // below so those new children are visited.
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
        }
        // Only a TextView whose direct parent is a RecyclerView counts, so rows must be plain text
        // item views; text nested deeper inside an item is ignored.
        if (v instanceof TextView && v.getParent() instanceof RecyclerView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Clicks the first row whose text equals text exactly; "Daily reward" does not match "Daily
     * reward · Done today", so the done-today test taps the changed row by its full text.
     */
    private void tapRow(Activity center, String text) throws Exception {
        List<View> hits = new ArrayList<>();
        // find() neither measures nor lays out lists, so only rows already present in the tree can
        // be hit.
        find(center.getWindow().getDecorView(), text, hits);
        // An absent row fails with its text in the message rather than with an index error.
        assertFalse("row " + text, hits.isEmpty());
        hits.get(0).performClick();
        settle(Duration.ofSeconds(1));
    }

    private static void find(View v, String text, List<View> out) {
        if (v instanceof TextView && v.getParent() instanceof RecyclerView && ((TextView) v).getText().toString().equals(text)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    private int balance() {
        // A key never written reads as 0, the starting balance the offline and check-in tests
        // compare against.
        return prefs.getInt("user_coins_balance", 0);
    }

    /**
     * Returns the first fragment of type among fm's own fragments, or null; child managers are not
     * searched, which is why checkInDialog passes the host fragment's child manager.
     */
    private static <T extends DialogFragment> T dialog(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void coinsMenuOpensTheCenterWithItsTasksAndNewUserRewardOnce() throws Exception {
        FragmentActivity main = main();
        FragmentActivity center = coinsCenter(main);
        List<String> rows = rows(center);
        // Each task row must be present by its exact text; the failure message includes every row
        // read.
        for (String task : new String[]{"Daily reward", "Watch an ad", "Check in", "Lucky spin", "Go VIP: unlock all"}) {
            assertTrue(task + " in " + rows, rows.contains(task));
        }
        // On the first visit, with the reward unclaimed, the center shows this dialog itself.
        NewUserRewardDialogFragment reward = dialog(center.getSupportFragmentManager(), NewUserRewardDialogFragment.class);
        assertNotNull("the new-user reward", reward);
        reward.requireView().findViewById(R.id.ctaTV).performClick();
        settle(Duration.ofSeconds(2));
        // Claiming pays 100 coins on a zero balance and stores the claimed flag that later visits
        // read.
        assertEquals(100, balance());
        assertTrue(prefs.getBoolean("coin_new_user_reward_claimed", false));

        // Finishing this center and opening another from the same main screen must not show the
        // dialog again, since the flag is now set.
        center.finish();
        FragmentActivity again = coinsCenter(main);
        assertNull("claimed once", dialog(again.getSupportFragmentManager(), NewUserRewardDialogFragment.class));
    }

    @Test
    public void dailyCheckInPaysOnceADayAndTheToolbarShowsIt() throws Exception {
        // Marked claimed so the new-user dialog neither appears nor adds its 100 coins; the
        // balance starts at 0 and the check-in alone is counted.
        PreferenceUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
        FragmentActivity main = main();
        FragmentActivity center = coinsCenter(main);
        tapRow(center, "Daily reward");
        // One check-in pays 20 and stamps the check-in time; the row's text then changes to the
        // done-today form.
        assertEquals(20, balance());
        assertTrue(prefs.getLong("last_daily_check_in_time", 0) > 0);
        assertTrue(rows(center).contains("Daily reward · Done today"));
        // Tapping the changed row on the same day must leave the balance at 20.
        tapRow(center, "Daily reward · Done today");
        assertEquals("not twice on one day", 20, balance());

        // After the center closes, the main toolbar's balance text must show the stored 20.
        center.finish();
        settle(Duration.ofSeconds(1));
        assertEquals("20", ((TextView) main.findViewById(R.id.coinsBalanceTV)).getText().toString());
    }

    @Test
    public void watchAdCoinsAddAfterTheRewardAndEarnMoreAddsAgain() throws Exception {
        PreferenceUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
        FragmentActivity center = coinsCenter(main());
        // The ad reward pays 30 and then opens the earn-more sheet; its OK pays another 30, giving
        // 30 + 30 = 60.
        tapRow(center, "Watch an ad");
        assertEquals(30, balance());
        CoinMoreReportDialogFragment more = dialog(center.getSupportFragmentManager(), CoinMoreReportDialogFragment.class);
        assertNotNull("the earn-more sheet", more);
        more.requireView().findViewById(R.id.okTV).performClick();
        settle(Duration.ofSeconds(1));
        assertEquals(60, balance());
    }

    @Test
    public void backOnTheCenterALoadedAdCoinsRewardIsOfferedThroughTheWatchVideoDialog() throws Exception {
        PreferenceUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
        // The activity is built through a controller rather than run.start so the test can drive
        // pause and resume itself.
        main().findViewById(R.id.menu_get_coins).performClick();
        ActivityController<CoinsCenterActivity> center =
                Robolectric.buildActivity(CoinsCenterActivity.class, run.awaitStarted(Duration.ofSeconds(5))).setup();
        try {
            settle(Duration.ofSeconds(1));
            // Back from another screen (a task's page or ad), the tasks are read and the ad coins reward is loaded.
            center.pause().resume();
            settle(Duration.ofSeconds(1));
            WatchVideoDialogFragment offer = dialog(center.get().getSupportFragmentManager(), WatchVideoDialogFragment.class);
            assertNotNull("the watch-video offer", offer);
            // Besides the dialog, the resume shows the get-more-coins toast.
            assertEquals(center.get().getString(R.string.get_more_coins_to_unlock), ShadowToast.getTextOfLatestToast());
            // OK asks the ad coins placement again (CoinsRewardAd.show) and closes the offer.
            offer.requireView().findViewById(R.id.okTV).performClick();
            settle(Duration.ofSeconds(1));
            assertNull(dialog(center.get().getSupportFragmentManager(), WatchVideoDialogFragment.class));
        } finally {
            // Taken down in finally, even after a failed assertion, so the controller's activity
            // does not outlive the test.
            center.pause().stop().destroy();
        }
    }

    @Test
    public void offlineTapShowsTheNetworkErrorAndPaysNothing() throws Exception {
        PreferenceUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
        FragmentActivity center = coinsCenter(main());
        // Connectivity goes off only after the center has opened, so the center loaded normally
        // and only the tap meets the offline state.
        run.online(false);
        tapRow(center, "Daily reward");
        // Nothing is paid: the balance stays at its default 0 and the latest toast is the
        // network-error string.
        assertEquals(0, balance());
        assertEquals(center.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDrawersCoinsRowOpensTheCenter() throws Exception {
        FragmentActivity main = main();
        // The drawer's row is found by its label and clicked; only the started intent is checked,
        // and the center itself is not started.
        Screens.drawerRow(main, "Coins center").performClick();
        Intent next = run.awaitStarted(Duration.ofSeconds(5));
        assertEquals(CoinsCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCoinCenterLaunchExtraOpensTheCenter() throws Exception {
        // The destination extra rides on the launcher intent; the screen it starts next is started
        // in turn, and that screen must then start CoinsCenterActivity within 5 s.
        run.start(run.launcherIntent().putExtra("destination", "coin_center"));
        run.start(run.awaitStarted(Duration.ofSeconds(20)));
        Intent next = run.awaitStarted(Duration.ofSeconds(5));
        assertEquals(CoinsCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void removeAdsUserLeavesTheCoinsCenterAtOnce() throws Exception {
        // The remove-ads flag is written and the static cache cleared before the center starts;
        // started directly, the center must already be finishing.
        PreferenceUtils.putBoolean("key_subs_remove_ads", true);
        SubscriptionState.cachedRemoveAds = null;
        Activity center = run.start(new Intent(run.app, CoinsCenterActivity.class));
        assertTrue(center.isFinishing());
    }

    /**
     * The check-in dialog is added under the host fragment's child manager, not the activity's, so
     * dialog() is given that manager.
     */
    private ContinuousCheckInDialogFragment checkInDialog(FragmentActivity main) {
        return dialog(main.getSupportFragmentManager().findFragmentById(R.id.host).getChildFragmentManager(),
                ContinuousCheckInDialogFragment.class);
    }

    @Test
    public void continuousCheckInDialogOpensOnTheDaysFirstMainScreenAndCountsDays() throws Exception {
        // Checked in three days running, the last yesterday: today is day four (40 coins).
        PreferenceUtils.saveLong(Instant.now().toEpochMilli() - 24 * 3600 * 1000L, "last_continuous_check_in_time");
        PreferenceUtils.saveInt(3, "continuous_check_in_days");
        FragmentActivity main = main();
        ContinuousCheckInDialogFragment dialog = checkInDialog(main);
        assertNotNull("the check-in dialog", dialog);
        // With 3 earlier days, claiming pays 40 and stores 4 days; the lapsed-streak test pays 10
        // for day one.
        dialog.requireView().findViewById(R.id.claimTV).performClick();
        settle(Duration.ofSeconds(2));
        assertEquals(40, balance());
        assertEquals(4, prefs.getInt("continuous_check_in_days", 0));

        main.finish();
        // A second main screen on the same day, started directly, must not show the dialog, since
        // today's claim is stored.
        FragmentActivity again = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        settle(Duration.ofSeconds(2));
        assertNull("once a day", checkInDialog(again));
    }

    @Test
    public void aLapsedStreakStartsAgainAtDayOne() throws Exception {
        // Three days back (259,200,000 ms) breaks the streak, so the stored 5 days are not
        // continued: the claim pays the day-one 10 and stores 1.
        PreferenceUtils.saveLong(Instant.now().toEpochMilli() - 3 * 24 * 3600 * 1000L, "last_continuous_check_in_time");
        PreferenceUtils.saveInt(5, "continuous_check_in_days");
        FragmentActivity main = main();
        checkInDialog(main).requireView().findViewById(R.id.claimTV).performClick();
        settle(Duration.ofSeconds(2));
        assertEquals(10, balance());
        assertEquals(1, prefs.getInt("continuous_check_in_days", 0));
    }

    @Test
    public void theCoinsRedDotShowsTillTheDaysCheckInsAndAVisitWithinThePeriod() throws Exception {
        PreferenceUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
        long now = Instant.now().toEpochMilli();
        // Only the continuous check-in is stamped now; the daily check-in stays unset, so the red
        // dot must show at first.
        PreferenceUtils.saveLong(now, "last_continuous_check_in_time");
        run.start(run.launcherIntent());
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, run.awaitStarted(Duration.ofSeconds(20))).setup();
        try {
            settle(Duration.ofSeconds(2));
            assertEquals("no daily check-in yet", View.VISIBLE, main.get().findViewById(R.id.redDotView).getVisibility());

            // The daily check-in is stamped directly rather than by tapping its row; the center is
            // then opened and closed so the visit happens before main resumes.
            PreferenceUtils.saveLong(now, "last_daily_check_in_time");
            coinsCenter(main.get()).finish();
            main.pause().resume();
            settle(Duration.ofSeconds(1));
            assertEquals("checked in, the center seen within coin_reddot_period",
                    View.GONE, main.get().findViewById(R.id.redDotView).getVisibility());
        } finally {
            // Torn down in finally so main does not outlive a failed assertion.
            main.pause().stop().destroy();
        }
    }
}
