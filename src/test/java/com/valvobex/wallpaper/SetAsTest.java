/*
 * Drives the app through the wallpaper screens by tapping views, against a local API server
 * started once for the class: a Home item opens the detail screen, its function button runs the
 * download sheet to 100 % and then opens the set-as sheet, and the chosen option leads to the
 * success page, the live-wallpaper picker or the rating sheet. A few shared helpers carry each
 * test. openFromHome finds and taps a feed cell, awaitIntent and awaitActivity pull started
 * intents off the run's queue, and inDialog resolves views inside shown dialog fragments by id
 * name.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.gwp.GravityWallpaperService;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.rateus.RateUsDialogFragment;
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity;

import app.binding.RateUsFragmentBinding;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Detail → download → set as wallpaper → success page or rate sheet, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class SetAsTest {
    /**
     * Class rule, so the server starts before the first test and the base URL system property
     * points at it until the last one finishes.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    /**
     * JUnit builds a new instance per test, so each test gets its own run.
     */
    private final AppRun run = new AppRun();

    @After
    public void closeActivities() {
        // Closes the activities this test started so none carry over into the next test.
        run.close();
    }

    /** Taps the Home feed's item with this key and returns the detail screen it opens. */
    private FragmentActivity openFromHome(String key) throws Exception {
        Activity main = run.start(new Intent(run.app, MainActivity.class));
        RecyclerView list = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        int position = 0;
        // The loop has no bound: if no Wallpaper with this key is in the list, get throws
        // IndexOutOfBoundsException and the test fails there.
        while (!(((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().get(position) instanceof Wallpaper
                && key.equals(((Wallpaper) ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().get(position)).getKey()))) {
            position++;
        }
        // scrollToPosition only records the target; the explicit 1080×1920 measure and layout
        // below apply it and bind the view holders, without which findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        Screens.first(cell, com.valvobex.view.RatioImageView.class).performClick();
        // Starting the awaited intent is what creates the detail activity; awaitActivity alone
        // only observes the request.
        return (FragmentActivity) run.start(awaitActivity(com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity.class));
    }

    /** The next intent the app starts that matches, skipping the others (e.g. the permission request), or null. */
    private Intent awaitIntent(java.util.function.Predicate<Intent> wanted) throws InterruptedException {
        // Up to 500 polls of 100 ms, about 50 s; each non-matching intent is taken off the queue
        // and dropped.
        for (int i = 0; i < 500; i++) {
            Intent next = run.awaitStarted(Duration.ofMillis(100));
            if (next != null && wanted.test(next)) {
                return next;
            }
        }
        return null;
    }

    private Intent awaitActivity(Class<?> type) throws InterruptedException {
        // Matches explicit intents by component class name; implicit intents have no component and
        // are skipped.
        return awaitIntent(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
    }

    /** A view of the shown dialog fragment of this type. */
    private static <T extends View> T inDialog(FragmentActivity activity, Class<? extends DialogFragment> type, String id) {
        // Returns a view from the first fragment of the type whose view exists, resolving the id
        // by name at runtime; null when no such fragment is shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            }
        }
        return null;
    }

    private void tap(View view) {
        view.performClick();
        // Idles 200 ms after the click so posted work and fragment transactions run before the
        // caller asserts.
        run.idle(Duration.ofMillis(200));
    }

    /** The function button, then the download sheet to 100 %, then its Set wallpaper: the set-as sheet opens. */
    private void downloadThenOpenSetAs(FragmentActivity detail) throws Exception {
        TextView function = Screens.find(detail, "tv_function");
        assertEquals("Download", function.getText().toString());
        tap(function);
        TextView download = inDialog(detail, com.valvobex.wallpaper.ui.setas.WallpaperDownloadFragment.class, "tv_download");
        tap(download);
        // Three seconds of idle lets the download sheet reach 100 % before its title is checked.
        run.idle(Duration.ofSeconds(3));
        assertEquals("100%", ((TextView) inDialog(detail,
                com.valvobex.wallpaper.ui.setas.WallpaperDownloadFragment.class, "titleTV")).getText().toString());
        // The sheet's download button is reused: after the download its text changes to Set
        // wallpaper, and tapping it again opens the set-as sheet.
        assertEquals("Set wallpaper", download.getText().toString());
        tap(download);
        assertEquals("Set wallpaper", function.getText().toString());
        assertNotNull("the set-as sheet", inDialog(detail,
                com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment.class, "set_as_wallpaper_tv"));
    }

    @Test
    public void photoSetOnHomeRecordsHistoryAndOpensSuccessPageWithMore() throws Exception {
        // With the flag already set no rating sheet appears, so setting the wallpaper goes
        // straight to the success page.
        PreferenceUtils.INSTANCE.putBoolean("rate_dialog_shown", true);
        FragmentActivity detail = openFromHome("h1");
        downloadThenOpenSetAs(detail);
        tap(inDialog(detail, com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment.class, "set_as_wallpaper_tv"));

        Intent next = awaitActivity(SetWpSuccessActivity.class);
        assertNotNull("the success page", next);
        // The plain set option writes only the home-screen bitmap; the lock-screen bitmap stays
        // null.
        assertNotNull("home screen wallpaper", shadowOf(WallpaperManager.getInstance(run.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull("not the lock screen", shadowOf(WallpaperManager.getInstance(run.app)).getBitmap(WallpaperManager.FLAG_LOCK));
        File history = new File(run.app.getFilesDir(), "history.json");
        // history.json is written asynchronously, so this polls up to 500 times, idling between
        // tries.
        for (int i = 0; i < 500 && !history.exists(); i++) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
        assertTrue("history", new String(Files.readAllBytes(history.toPath())).contains("h1"));

        Activity success = run.start(next);
        RecyclerView grid = Screens.find(success, "recycler_list");
        // Waits until the success grid holds at least three items.
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
        int first = -1;
        java.util.List<?> items = ((ListAdapter<?, ?>) grid.getAdapter()).getCurrentList();
        // Walking backwards and overwriting first on each match leaves the lowest index whose key
        // starts with "m". For [header, h1, m1, m2] it visits 3, then 2, and ends at 2. It stays
        // −1 if none match.
        for (int i = items.size() - 1; i >= 0; i--) {
            first = items.get(i) instanceof Wallpaper && ((Wallpaper) items.get(i)).getKey().startsWith("m") ? i : first;
        }
        assertTrue("recommendations from the more page", first > 0);

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Scrolling to the last item and laying out again makes the grid reach its end, which is
        // meant to load the next page of the more feed.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        grid.layout(0, 0, 1080, 1920);
        // The check relies on the list's toString containing each item's key='…' text.
        for (int i = 0; i < 500 && !((ListAdapter<?, ?>) grid.getAdapter()).getCurrentList().toString().contains("key='m28'"); i++) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
        assertTrue("the second page of the more feed", ((ListAdapter<?, ?>) grid.getAdapter()).getCurrentList().toString().contains("key='m28'"));
        grid.scrollToPosition(first);
        grid.layout(0, 0, 1080, 1920);
        // Tapping the image of the first recommendation opens a preview dialog rather than a new
        // activity.
        Screens.first(grid.findViewHolderForAdapterPosition(first).itemView, com.valvobex.view.RatioImageView.class).performClick();
        run.idle(Duration.ofSeconds(1));
        // get() throws NoSuchElementException if no preview dialog was added.
        DialogFragment preview = (DialogFragment) ((FragmentActivity) success).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valvobex.wallpaper.ui.feed.WallpaperPreviewDialog).findFirst().get();
        tap(preview.requireDialog().findViewById(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.id.ivApply));
        Intent opened = awaitActivity(com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity.class);
        // The detail screen opened from the preview is tagged with the set_success source.
        assertEquals("set_success", opened.getStringExtra("source"));
    }

    @Test
    public void liveTypeSendsThePickerForItsService() throws Exception {
        FragmentActivity detail = openFromHome("h4");
        downloadThenOpenSetAs(detail);
        // For this item the lock-screen option is hidden in the set-as sheet.
        assertEquals(View.GONE, inDialog(detail, com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment.class,
                "set_as_screenlock_tv").getVisibility());
        tap(inDialog(detail, com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment.class, "set_as_wallpaper_tv"));

        // Setting here sends the system live-wallpaper picker an intent instead of writing a
        // bitmap, and that intent names the app's own wallpaper service.
        Intent picker = awaitIntent(i -> WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(i.getAction()));
        assertEquals(new ComponentName(run.app, GravityWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void firstSetAsAsksForARatingAndFiveStarsGoOnToTheStore() throws Exception {
        FragmentActivity detail = openFromHome("h1");
        downloadThenOpenSetAs(detail);
        // The both option sets home and lock; with the rating flag not preset, the rating sheet
        // appears as well.
        tap(inDialog(detail, com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment.class, "set_as_both_tv"));
        RateUsDialogFragment rate = null;
        for (int i = 0; i < 500 && rate == null; i++) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
            // The inner loop keeps the last RateUsDialogFragment found, and the outer loop stops
            // once one is present.
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                rate = f instanceof RateUsDialogFragment ? (RateUsDialogFragment) f : rate;
            }
        }
        assertNotNull("the rate sheet", rate);
        // Showing the sheet stores the flag that the first test presets.
        assertTrue(PreferenceUtils.getBoolean("rate_dialog_shown", false));
        assertNotNull(shadowOf(WallpaperManager.getInstance(run.app)).getBitmap(WallpaperManager.FLAG_LOCK));

        // The binding is looked up from the sheet's root view to reach the star and button views.
        RateUsFragmentBinding stars = (RateUsFragmentBinding) androidx.databinding.DataBindingUtil.getBinding(rate.requireView());
        tap(stars.star5);
        tap(stars.submit);
        Intent next = awaitActivity(SetWpSuccessActivity.class);
        assertNotNull("the success page", next);
        run.start(next);
        // Once the success page is started, it in turn opens the app's store page through a market
        // URL built from its package name.
        Intent store = awaitIntent(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("market://details?id=" + run.app.getPackageName(), store.getDataString());
    }

    @Test
    public void drawerRatingBelowFiveClosesAndFeedbackSendsMail() throws Exception {
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        Fragment menu = main.getSupportFragmentManager()
                .findFragmentById(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.id.menu_fragment);
        tap(Screens.drawerRow(main, "Rate us"));
        // The drawer's rating sheet is the first child fragment of the menu fragment.
        RateUsDialogFragment rate = (RateUsDialogFragment) menu.getChildFragmentManager().getFragments().get(0);
        // The body is empty on purpose: each call removes one queued intent, so this drains what
        // the main screen started before the sheet is used.
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // what the main screen asked for on start
        }
        RateUsFragmentBinding stars = (RateUsFragmentBinding) androidx.databinding.DataBindingUtil.getBinding(rate.requireView());
        tap(stars.star3);
        assertTrue(stars.star3.isSelected() && !stars.star4.isSelected());
        tap(stars.submit);
        // Below five stars, submit starts no activity.
        assertNull("no store for three stars", shadowOf(run.app).getNextStartedActivity());

        // The later button then sends a feedback mail intent.
        tap(stars.later);
        Intent mail = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
    }

    @Test
    public void offlineSetShowsTheNetworkError() throws Exception {
        FragmentActivity detail = openFromHome("h1");
        downloadThenOpenSetAs(detail);
        ((DialogFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment).findFirst().get()).dismiss();
        run.online(false);
        // Clears earlier toasts so the latest one comes from this tap.
        ShadowToast.reset();
        tap(Screens.find(detail, "tv_function"));
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(inDialog(detail, com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment.class, "set_as_wallpaper_tv"));
    }
}
