/*
 * Robolectric tests that walk the coin unlock of wallpaper h3 through the app's real screens,
 * checking balances, dialogs, started activities and cached arguments. home must run first: it
 * seeds the balance, starts MainActivity, sets the remove-ads flag and lays out the list so that
 * feedRow holds h3's row for tapFeedRow. lapsedDetail opens the remove-ads detail variant and then
 * ends the subscription. close() destroys each test's activities and clears the static remove-ads
 * cache so no state carries into the next test.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cache.AppCache;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.data.model.Lock;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.args.WallpaperArgs;
import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult;
import com.valvobex.wallpaper.data.source.WallpapersRepository;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment;
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment;
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity;


import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Unlocking a coin-locked wallpaper (Home item h3, 60 coins) on both detail variants. */
@RunWith(RobolectricTestRunner.class)
public class CoinUnlockTest {
    @ClassRule
    public static final StandIn API = new StandIn();
    /**
     * JUnit builds a new instance per test, so each test gets a fresh AppRun and its own list of
     * started activities.
     */
    private final AppRun run = new AppRun();

    @After
    public void close() {
        run.close();
        // The cached remove-ads value is static and outlives the test instance, so it is reset
        // here.
        SubscriptionState.cachedRemoveAds = null;
    }

    /** Opens Home with this balance (and remove-ads state) and returns the locked wallpaper h3. */
    private Wallpaper home(int coins, boolean removeAds) throws Exception {
        PreferenceUtils.saveInt(coins, "user_coins_balance");
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        // The flag is written after MainActivity starts, and the cached value is cleared so the
        // next lookup can read the new flag.
        PreferenceUtils.putBoolean("key_subs_remove_ads", removeAds);
        SubscriptionState.cachedRemoveAds = null;
        RecyclerView list = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        List<?> items = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Wallpaper && ((Wallpaper) items.get(i)).getKey().equals("h3")) {
                list.scrollToPosition(i);
                // scrollToPosition takes effect on the next layout, so the list is measured and
                // laid out at 1080x1920 to give position i a view holder; without this step,
                // findViewHolderForAdapterPosition can return null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                feedRow = list.findViewHolderForAdapterPosition(i).itemView;
                return (Wallpaper) items.get(i);
            }
        }
        throw new AssertionError("h3 not listed");
    }

    private View feedRow;

    /** Taps the Home row of h3 as a user would and opens the detail screen the app starts. */
    private ActivityController<? extends Activity> tapFeedRow() throws Exception {
        View target = feedRow;
        // Walks down first children to the first clickable view, since the row root may not carry
        // the click listener; a leaf that is not clickable is clicked anyway.
        while (!target.isClickable() && target instanceof android.view.ViewGroup) {
            target = ((android.view.ViewGroup) target).getChildAt(0);
        }
        target.performClick();
        // If no activity starts within 5 seconds, the intent is null and opening it fails the
        // test.
        return open(run.awaitStarted(Duration.ofSeconds(5)));
    }

    /**
     * Opens the remove-ads variant as the feed builds it for a subscriber; then the subscription ends
     * (the state the billing observer stores) and the user comes back to the screen.
     */
    private ActivityController<? extends Activity> lapsedDetail(Wallpaper wallpaper) throws Exception {
        PreferenceUtils.putBoolean("key_subs_remove_ads", true);
        SubscriptionState.cachedRemoveAds = null;
        // The intent carries only the source extra, so the wallpaper goes to the detail screen
        // through AppCache under wallpaper_details.
        AppCache.INSTANCE.put(wallpaper, "wallpaper_details");
        ActivityController<? extends Activity> controller =
                open(new Intent(run.app, WallpaperDetailActivity.class).putExtra("source", "home"));
        // After the screen has opened as a subscriber, the preference and the cache both say
        // false, and pause then resume must bring the screen to the non-subscriber Unlock button.
        PreferenceUtils.putBoolean("key_subs_remove_ads", false);
        SubscriptionState.cachedRemoveAds = false;
        controller.pause().resume();
        assertEquals("Unlock", function(controller.get()));
        return controller;
    }

    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = run.controllerOf(run.start(intent));
        // settle(300) runs three 100 ms looper steps with 10 ms of real sleep each, which lets
        // background work post its results.
        run.settle(300);
        return controller;
    }

    private void tap(Activity activity, String id) throws InterruptedException {
        View view = Screens.find(activity, id);
        assertNotNull(id, view);
        view.performClick();
        run.settle(300);
    }

    private static void tap(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
    }

    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Returns the first added fragment of the type, or null when none is shown; removed
            // fragments are skipped.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private void assertStarted(Class<?> type) throws InterruptedException {
        // awaitStarted checks 31 times over 3 seconds of looper time, at 0, 100, and so on up to
        // 3000 ms.
        Intent next = run.awaitStarted(Duration.ofSeconds(3));
        assertNotNull(type.getSimpleName() + " starts", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    private static String function(Activity detail) {
        return ((TextView) Screens.find(detail, "tv_function")).getText().toString();
    }

    @Test
    public void tooFewCoinsGoesToCoinsCenterAndBackShowsNotEnoughDialog() throws Exception {
        home(0, false);
        ActivityController<? extends Activity> controller = tapFeedRow();
        Activity detail = controller.get();
        // Without a remove-ads subscription, the feed opens the test detail variant.
        assertTrue(detail instanceof WallpaperDetailTestActivity);
        assertEquals("Unlock", function(detail));

        tap(detail, "tv_function");
        // Zero coins against the 60-coin price sends the tap straight to the coins center.
        assertStarted(CoinsCenterActivity.class);
        // Pause and resume act as the user coming back from the coins center.
        controller.pause().resume();
        run.settle(300);
        CoinsNotEnoughDialogFragment dialog = shown(detail, CoinsNotEnoughDialogFragment.class);
        assertNotNull("not-enough dialog after coming back", dialog);

        tap(dialog, R.id.getCoinsTV);
        assertStarted(CoinsCenterActivity.class);
    }

    @Test
    public void enoughCoinsCheckoutConfirmSpendsAndUnlocks() throws Exception {
        home(100, false);
        ActivityController<? extends Activity> controller = tapFeedRow();
        Activity detail = controller.get();
        tap(detail, "tv_function");
        CoinsCheckoutDialogFragment checkout = shown(detail, CoinsCheckoutDialogFragment.class);
        assertNotNull("checkout dialog", checkout);

        tap(checkout, R.id.okTV);
        // 1500 ms lets the spend and the history write finish before the checks.
        run.settle(1500);
        assertNull(shown(detail, CoinsCheckoutDialogFragment.class));
        // 100 coins minus the 60-coin price leaves 40, both stored and shown.
        assertEquals(40, PreferenceUtils.getInt("user_coins_balance"));
        assertEquals("40", ((TextView) Screens.find(detail, "coinsBalanceTV")).getText().toString());
        File history = new File(run.app.getFilesDir(), "history.json");
        // The unlock is recorded as the quoted key h3 in history.json in the app's files dir.
        assertTrue("unlock recorded", history.exists() && Files.readString(history.toPath()).contains("\"h3\""));
        controller.pause().resume();
        assertEquals(run.app.getString(R.string.wallpaper_download), function(detail));
    }

    @Test
    public void offlineUnlockShowsNetworkErrorAndSpendsNothing() throws Exception {
        home(100, false);
        Activity detail = tapFeedRow().get();
        // Going offline only after the detail has opened makes the unlock tap the first step that
        // sees no network.
        run.online(false);
        ShadowToast.reset();
        tap(detail, "tv_function");
        assertEquals(run.app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shown(detail, CoinsCheckoutDialogFragment.class));
        assertEquals(100, PreferenceUtils.getInt("user_coins_balance"));
    }

    @Test
    public void removeAdsUserGetsPlainDetailWhoseButtonOpensSetAs() throws Exception {
        // A remove-ads subscriber gets the plain detail with no coin step, and its button opens
        // the set-as sheet.
        home(0, true);
        Activity detail = tapFeedRow().get();
        assertTrue(detail instanceof WallpaperDetailActivity);
        assertEquals(run.app.getString(R.string.set_wallpaper_text), function(detail));
        tap(detail, "tv_function");
        assertNotNull("set-as sheet", shown(detail, WallpaperSetAsFragment.class));
    }

    @Test
    public void lapsedSubscriberUnlockOpensSuccessPageAndApplyOpensSetAs() throws Exception {
        Activity detail = lapsedDetail(home(100, false)).get();
        tap(detail, "tv_function");
        tap(shown(detail, CoinsCheckoutDialogFragment.class), R.id.okTV);
        run.settle(1500);
        assertEquals(40, PreferenceUtils.getInt("user_coins_balance"));
        Intent page = run.awaitStarted(Duration.ofSeconds(3));
        assertEquals(UnlockCompleteActivity.class.getName(), page.getComponent().getClassName());
        // The unlock page gets its arguments through AppCache under wallpaper_args_unlock, which
        // must name h3.
        assertEquals("h3", ((WallpaperArgs) AppCache.INSTANCE.get("wallpaper_args_unlock", false)).getWallpaper().getKey());

        Activity success = open(page).get();
        tap(success, "tv_apply");
        assertTrue(success.isFinishing());
        // The success page's result does not reach the detail on its own here, so its code and
        // intent are delivered by hand.
        shadowOf(detail).receiveResult(page, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        run.settle(300);
        assertNotNull("apply opens set-as", shown(detail, WallpaperSetAsFragment.class));
    }

    @Test
    public void lapsedSubscriberNotEnoughDialogGivesWayToCheckoutOnceCoinsCoverThePrice() throws Exception {
        // Lapsed with zero coins: the tap goes to the coins center, and coming back shows the
        // not-enough dialog.
        ActivityController<? extends Activity> controller = lapsedDetail(home(0, false));
        Activity detail = controller.get();
        tap(detail, "tv_function");
        assertStarted(CoinsCenterActivity.class);
        controller.pause().resume();
        run.settle(300);
        assertNotNull(shown(detail, CoinsNotEnoughDialogFragment.class));

        ((WallpapersRepository) y_2.a_4).saveCoins(60);
        // Once 60 coins, exactly the price, are saved through the repository, 500 ms of looper
        // time lets the screen swap the not-enough dialog for checkout.
        run.settle(500);
        assertNull(shown(detail, CoinsNotEnoughDialogFragment.class));
        assertNotNull("checkout once 60 coins are there", shown(detail, CoinsCheckoutDialogFragment.class));
    }

    @Test
    public void lapsedSubscriberPuzzleLockStartsThePuzzle() throws Exception {
        Wallpaper h3 = home(0, false);
        // A puzzle-locked copy of h3 under key pz, reusing h3's section and image urls.
        Wallpaper puzzle = new Wallpaper(0, h3.getSectionItem(), "pz", "Puzzle", h3.getThumbUrl(), h3.getMicroThumb(),
                h3.getImageUrl(), null, null, null, null, null, null,
                new Lock(8, 0, 0, 0, new PuzzleResult(3, 3, null, null)), new Wallpaper.State(0, 0));
        Activity detail = lapsedDetail(puzzle).get();
        tap(detail, "tv_function");
        // Even with zero coins, the puzzle lock starts PuzzleActivity rather than the coins
        // center.
        assertStarted(PuzzleActivity.class);
        // The wallpaper and the play mode reach PuzzleActivity through AppCache.
        assertEquals(puzzle, AppCache.INSTANCE.get("wallpaper", false));
        assertEquals(1, AppCache.INSTANCE.get("puzzle_play_mode", false));
    }
}
