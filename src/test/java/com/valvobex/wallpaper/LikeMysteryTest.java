/*
 * Exercises the like button and mystery wallpapers on the default detail screen against API's
 * server. The first call to row starts the app from its launcher, takes the next started activity
 * as the main screen, and keeps it and its feed for the rest of the test. open taps a feed row and
 * starts the detail activity that the tap requested. Tests then tap views by resource name, toggle
 * the network with run.online, and check toasts, visibility, view-model state and the JSON files
 * that the app writes to filesDir.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.feed.WallpaperItemViewHolder;


import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Like (watch an ad first) and mystery wallpapers (revealed after the reward ad) on the default detail screen. */
@RunWith(RobolectricTestRunner.class)
public class LikeMysteryTest {
    /**
     * One server shared by every test in the class.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    private final AppRun run = new AppRun();
    /**
     * JUnit creates a new instance for each test, so these start null in every test and are filled
     * by the first call to row.
     */
    private Activity main;
    private RecyclerView feed;

    @After
    public void closeActivities() {
        run.close();
    }

    /** The Home feed's row of wallpaper key, laid out; the first call starts the app from the launcher. */
    private RecyclerView.ViewHolder row(String key) throws Exception {
        if (main == null) {
            run.start(run.launcherIntent());
            // The launcher screen starts the main screen itself. Its intent is awaited for up to
            // 20 s and then started.
            main = run.start(run.awaitStarted(Duration.ofSeconds(20)));
            feed = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        }
        List<?> items = ((ListAdapter<?, ?>) feed.getAdapter()).getCurrentList();
        int position = 0;
        // Linear search for the first Wallpaper with this key. If the key is absent, the search
        // runs past the end of the list and get throws.
        while (!(items.get(position) instanceof Wallpaper) || !((Wallpaper) items.get(position)).getKey().equals(key)) {
            position++;
        }
        feed.scrollToPosition(position);
        // Layout at 1080×1920 makes the scrolled-to row bind, so findViewHolderForAdapterPosition
        // can return it.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        return feed.findViewHolderForAdapterPosition(position);
    }

    /** Taps the wallpaper in the Home feed and starts the detail screen the tap asks for. */
    private WallpaperDetailTestActivity open(String key) throws Exception {
        clickable(row(key).itemView).performClick();
        Intent next;
        do {
            // Passes over started intents that have no component, waiting up to 5 s for each one.
            next = run.awaitStarted(Duration.ofSeconds(5));
        } while (next.getComponent() == null);
        return (WallpaperDetailTestActivity) run.start(next);
    }

    private static View clickable(View view) {
        // Depth-first search: a clickable view is returned as is. Otherwise each child is searched
        // in turn, and the first clickable result is returned. When nothing is clickable, the view
        // itself comes back.
        for (int i = 0; !view.isClickable() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            if (child.isClickable()) {
                return child;
            }
        }
        return view;
    }

    private void tap(Activity activity, String id) {
        View view = Screens.find(activity, id);
        // A hidden view fails here rather than taking a click that does nothing.
        assertEquals(id + " shown", View.VISIBLE, view.getVisibility());
        view.performClick();
        // Idles 2 s after each click, so ads and background work can finish.
        run.idle(Duration.ofSeconds(2));
    }

    /** Whether filesDir/name holds the wallpaper key (or, expected false, doesn't) once the app's background writes go through. */
    private boolean holds(String name, String key, boolean expected) throws Exception {
        File file = new File(run.app.getFilesDir(), name);
        for (int i = 0; i < 500; i++) {
            // Looks for "key":"<key>" in the file, and a missing file counts as not holding it.
            // For example, with expected false the check passes as soon as the key is gone.
            if ((file.exists() && Files.readString(file.toPath()).contains("\"key\":\"" + key + "\"")) == expected) {
                return true;
            }
            // Up to 500 rounds of a 20 ms sleep plus 100 ms of idling before returning false.
            Thread.sleep(20);
            run.idle(Duration.ofMillis(100));
        }
        return false;
    }

    private static boolean shown(Activity activity, String id) {
        return Screens.find(activity, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void likeAsksForTheAdThenWritesLikedJson() throws Exception {
        WallpaperDetailTestActivity detail = open("h1");
        tap(detail, "iv_like_wallpaper");
        // The first tap opens the watch-ad panel instead of liking right away.
        assertTrue("the watch-ad panel", shown(detail, "watchAd_layout"));
        assertFalse("not liked before the ad", new File(run.app.getFilesDir(), "liked.json").exists());

        // Confirming on the panel plays the ad, and only then is the like written.
        tap(detail, "ok_layout");
        assertEquals("Added to liked", ShadowToast.getTextOfLatestToast());
        assertTrue(holds("liked.json", "h1", true));
        assertTrue(Screens.find(detail, "iv_like_wallpaper").isSelected());
        assertFalse(shown(detail, "watchAd_layout"));
    }

    @Test
    public void aLikedWallpaperIsUnlikedWithoutAnAdAndTheNextLikeLoadsTheAdFirst() throws Exception {
        WallpaperDetailTestActivity detail = open("h1");
        tap(detail, "iv_like_wallpaper");
        tap(detail, "ok_layout");
        assertTrue(holds("liked.json", "h1", true));

        // Tapping an already liked wallpaper unlikes it at once, with no panel.
        tap(detail, "iv_like_wallpaper");
        assertFalse(shown(detail, "watchAd_layout"));
        assertFalse(Screens.find(detail, "iv_like_wallpaper").isSelected());
        assertTrue("unliked", holds("liked.json", "h1", false));

        // The first ad was used: the like waits for the next one to load, then shows it.
        tap(detail, "iv_like_wallpaper");
        tap(detail, "ok_layout");
        assertTrue(Screens.find(detail, "iv_like_wallpaper").isSelected());
        assertTrue(holds("liked.json", "h1", true));
    }

    @Test
    public void offlineTheLikeFailsAndCanBeTriedAgain() throws Exception {
        WallpaperDetailTestActivity detail = open("h1");
        run.online(false);
        tap(detail, "iv_like_wallpaper");
        tap(detail, "ok_layout");
        assertEquals("Like failed", ShadowToast.getTextOfLatestToast());
        // The processing flag is cleared after the failure, so the like can be confirmed again.
        assertFalse(detail.getWallPaperLikedVM().isProcessing());
        assertFalse(Screens.find(detail, "iv_like_wallpaper").isSelected());

        run.online(true);
        // The panel is still open after the failure, so confirming again retries the like.
        tap(detail, "ok_layout");
        assertTrue(Screens.find(detail, "iv_like_wallpaper").isSelected());
        assertTrue(holds("liked.json", "h1", true));
    }

    @Test
    public void mysteryIsRevealedAfterTheRewardAd() throws Exception {
        // The gift row must be bound by a WallpaperItemViewHolder.
        assertTrue("a gift cell in the feed", row("h7") instanceof WallpaperItemViewHolder);
        WallpaperDetailTestActivity detail = open("h7");
        assertTrue(shown(detail, "mysteryView"));
        assertFalse("no function buttons on a hidden wallpaper", shown(detail, "tv_function"));

        tap(detail, "btnMysteryVerify");
        Wallpaper wallpaper = detail.getWallpaperViewModel().getWallpaper().getValue();
        // After the reward ad, the state of the wallpaper records that it was unlocked as a
        // mystery.
        assertEquals(Wallpaper.LOCK_MYSTERY, wallpaper.getState().getUnlockedBy());
        assertFalse(shown(detail, "mysteryView"));
        assertTrue(shown(detail, "tv_function"));
        assertTrue(shown(detail, "iv_like_wallpaper"));
        // A revealed wallpaper is also written to history.json.
        assertTrue("kept in history", holds("history.json", "h7", true));
    }

    @Test
    public void offlineTheMysteryStaysHidden() throws Exception {
        WallpaperDetailTestActivity detail = open("h7");
        run.online(false);
        tap(detail, "btnMysteryVerify");
        // Offline, the verify shows a network-error toast, and the wallpaper stays locked.
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(detail, "mysteryView"));
        assertEquals(0, detail.getWallpaperViewModel().getWallpaper().getValue().getState().getUnlockedBy());
    }
}
