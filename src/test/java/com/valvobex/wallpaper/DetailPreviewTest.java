/*
 * Opens wallpaper detail screens the way a user does, by tapping feed rows or launching the app
 * with push data, and checks which child fragment each wallpaper type gets and that its preview
 * loads that wallpaper's media. The wallpaper to compare is read from AppCache under
 * "wallpaper_details" after each tap, before the detail activity starts. await() and nextStarted()
 * give background loads real time and skip intents without a component, and tapFeedItem() and
 * launchFromPush() build on them. The remove-ads test expects WallpaperDetailActivity with the
 * plain children; the other tests expect the test detail activity and test children.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.data.model.AnimWallpaper;
import com.valvobex.wallpaper.data.model.GravityWallpaper;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.data.model.UnityWallpaper;
import com.valvobex.wallpaper.data.model.VideoWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.AnimDetailTestFragment;
import com.valvobex.wallpaper.ui.detail.GravityDetailTestFragment;
import com.valvobex.wallpaper.ui.detail.PhotoDetailTestFragment;
import com.valvobex.wallpaper.ui.detail.UnityDetailTestFragment;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.detail.child.AnimDetailFragment;
import com.valvobex.wallpaper.ui.detail.child.GravityDetailFragment;
import com.valvobex.wallpaper.ui.detail.child.ParallaxDetailFragment;
import com.valvobex.wallpaper.ui.detail.child.ParallaxDetailTestFragment;
import com.valvobex.wallpaper.ui.detail.child.PhotoDetailFragment;
import com.valvobex.wallpaper.ui.detail.child.UnityDetailFragment;
import com.valvobex.wallpaper.ui.detail.child.VideoDetailFragment;
import com.valvobex.wallpaper.ui.detail.child.VideoDetailTestFragment;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;
import com.valvobex.wallpaper.ui.feed.WallpaperPreviewDialog;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import cache.AppCache;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DetailPreviewTest {
    /**
     * Shared by all tests of the class; pushJson builds image URLs from its server's base URL.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    private final AppRun run = new AppRun();

    /**
     * cachedRemoveAds is static, so it is cleared after every test so that one test's value is not
     * seen by the next.
     */
    @After
    public void closeActivities() {
        run.close();
        SubscriptionState.cachedRemoveAds = null;
    }

    /** Runs the main looper until condition holds, giving the background loads up to 5 s of real time. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // 500 passes of 10 ms real sleep and 100 ms looper time; the loop stops early once
        // condition holds and returns quietly on timeout, so callers assert the outcome
        // themselves.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
    }

    /** The next activity the app starts (skipping system requests such as the permission prompt). */
    private Intent nextStarted() throws InterruptedException {
        Intent next = run.awaitStarted(Duration.ofSeconds(10));
        // An intent with no component is skipped and the next awaited; a null from awaitStarted
        // ends the loop and is returned, which closingThePreviewDialogOpensNothing reads as
        // nothing started.
        while (next != null && next.getComponent() == null) {
            next = run.awaitStarted(Duration.ofSeconds(10));
        }
        return next;
    }

    /** Taps the wallpaper in row `row` of feed tab `tab`, as a user does. */
    private Intent tapFeedItem(FragmentActivity main, int tab, int row) throws Exception {
        ViewPager pager = Screens.first(main.getWindow().getDecorView(), ViewPager.class);
        // Switched without smooth scrolling, then idled once, so the current tab's list is the one
        // for tab.
        pager.setCurrentItem(tab, false);
        run.idle(Duration.ZERO);
        RecyclerView list = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        // The exact 1080 × 1920 measure and layout after the scroll make the holder at row exist
        // before it is looked up.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Breadth-first from the row's item view: the item itself is clicked if clickable,
        // otherwise the shallowest clickable descendant, children taken in order.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(list.findViewHolderForAdapterPosition(row).itemView);
        while (!views.peek().isClickable()) {
            View v = views.poll();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        views.peek().performClick();
        return nextStarted();
    }

    /** The child preview is set up with the wallpaper's media. */
    private void assertPreview(Fragment child, Wallpaper wp) throws InterruptedException {
        View view = child.requireView();
        ImageView image = view.findViewById(R.id.imageView);
        // Unity wallpapers preview their GIF URL; every other type its image URL.
        String still = wp instanceof UnityWallpaper ? ((UnityWallpaper) wp).getImageUrlGif() : wp.getImageUrl();
        // Glide keeps its request on this tag; its string form must name the model followed by a
        // comma, so a URL that is only a prefix of another does not match.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(wp.getKey() + " loads " + still, String.valueOf(request).contains("model=" + still + ","));
        if (wp instanceof VideoWallpaper) {
            PlayerView player = view.findViewById(R.id.playerView);
            // The player's current item must point at the video URL itself.
            assertEquals(((VideoWallpaper) wp).getVideoUrl(),
                    player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        } else if (wp instanceof ParallaxWallpaper) {
            ParallaxPreviewSurfaceView surface = view.findViewById(R.id.glSurfaceView);
            assertEquals(((ParallaxWallpaper) wp).getParallaxImage(), surface.getParallaxImage());
        } else if (wp instanceof AnimWallpaper || wp instanceof GravityWallpaper) {
            // The animation / the falling elements load from the item and then hide the still image.
            await(() -> image.getVisibility() != View.VISIBLE);
            // INVISIBLE, not GONE, is required once the still image hides.
            assertEquals(wp.getKey(), View.INVISIBLE, image.getVisibility());
            if (wp instanceof AnimWallpaper) {
                // An animation item must also have a loaded composition, not just a hidden still.
                assertNotNull(((LottieAnimationView) view.findViewById(R.id.lottieView)).getComposition());
            }
        }
    }

    @Test
    public void eachTypeOpensItsPreviewFromEveryTabAndBackReturns() throws Exception {
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        // Each entry is feed tab, row and expected child class: rows 3 to 8 of tab 0 give the six
        // child types, and tabs 2 to 4 each give row 1.
        Object[][] taps = {
                {0, 3, PhotoDetailTestFragment.class}, {0, 4, VideoDetailTestFragment.class},
                {0, 5, ParallaxDetailTestFragment.class}, {0, 6, GravityDetailTestFragment.class},
                {0, 7, AnimDetailTestFragment.class}, {0, 8, UnityDetailTestFragment.class},
                {2, 1, VideoDetailTestFragment.class}, {3, 1, ParallaxDetailTestFragment.class},
                {4, 1, GravityDetailTestFragment.class}};
        for (Object[] tap : taps) {
            Intent intent = tapFeedItem(main, (Integer) tap[0], (Integer) tap[1]);
            assertEquals(WallpaperDetailTestActivity.class.getName(), intent.getComponent().getClassName());
            // Read right after the tap and before the detail starts, this cached item is what the
            // preview and author checks compare against.
            Wallpaper wp = (Wallpaper) AppCache.INSTANCE.get("wallpaper_details", false);
            FragmentActivity detail = (FragmentActivity) run.start(intent);
            Fragment child = detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            assertEquals(wp.getKey(), tap[2], child.getClass());
            assertPreview(child, wp);

            detail.findViewById(R.id.iv_author).performClick();
            TextView author = detail.findViewById(R.id.tv_wallpaper_author);
            // With no author, the watermark shows the app name instead.
            String name = wp.getAuthor() != null ? wp.getAuthor().getName() : detail.getString(R.string.app_name);
            assertTrue(author.isShown());
            assertEquals("@" + name, author.getText().toString());
            detail.findViewById(R.id.iv_back).performClick();
            // The first back only hides the watermark and must neither leave it shown nor finish
            // the screen.
            assertFalse("back first hides the watermark", author.isShown() || detail.isFinishing());
            detail.findViewById(R.id.iv_back).performClick();
            assertTrue(detail.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
            Intent result = shadowOf(detail).getResultIntent();
            // The result carries exit-ad code 2 and refresh_data false; because getBooleanExtra
            // defaults to true here, false must actually be set.
            assertEquals(2, result.getIntExtra("start_activity_result_exit_ad", 0));
            assertFalse(result.getBooleanExtra("refresh_data", true));
            // Half a second of looper time between taps before the next tab is selected.
            run.idle(Duration.ofMillis(500));
        }
    }

    @Test
    public void removeAdsUserGetsTheSubscriberDetailWithItsChild() throws Exception {
        PreferenceUtils.INSTANCE.putBoolean("key_subs_remove_ads", true);
        SubscriptionState.cachedRemoveAds = null;
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        Class<?>[] children = {PhotoDetailFragment.class, VideoDetailFragment.class, ParallaxDetailFragment.class,
                GravityDetailFragment.class, AnimDetailFragment.class, UnityDetailFragment.class};
        for (int i = 0; i < children.length; i++) {
            // Rows 3 to 8 of tab 0, in the order of the children array, the same rows the first
            // test's table uses for tab 0.
            Intent intent = tapFeedItem(main, 0, 3 + i);
            assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
            Wallpaper wp = (Wallpaper) AppCache.INSTANCE.get("wallpaper_details", false);
            Activity detail = run.start(intent);
            Fragment child = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.fl_content);
            assertEquals(wp.getKey(), children[i], child.getClass());
            assertPreview(child, wp);
            // A single back finishes here; the watermark was never shown first.
            detail.findViewById(R.id.iv_back).performClick();
            assertTrue(detail.isFinishing());
            run.idle(Duration.ofMillis(500));
        }
    }

    private static String pushJson(String key) {
        // One type-0 wallpaper whose image URL sits under the server's base URL at m/<key>.png,
        // with a push section and an author.
        return "{\"type\":0,\"key\":\"" + key + "\",\"title\":\"Pushed\",\"imageUrl\":\"" + API.server.baseUrl() + "m/" + key
                + ".png\",\"sectionItem\":{\"key\":\"push\",\"title\":\"Push\",\"grid\":3,\"index\":0},"
                + "\"author\":{\"name\":\"Ann\"},\"lock\":{\"type\":0},\"state\":{}}";
    }

    /** Opens the app from a push (its data as launch extras) past the start dialogs; the dialog main shows, if any. */
    private DialogFragment launchFromPush(String data) throws Exception {
        PreferenceUtils.INSTANCE.putBoolean("android_notification", true);
        PreferenceUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
        PreferenceUtils.INSTANCE.putBoolean("UMP_SHOW", true);
        // The push's type and data ride as extras on the launcher intent; the launcher must then
        // start MainActivity.
        run.start(run.launcherIntent().putExtra("type", "0").putExtra("data", data));
        Intent next = run.awaitStarted(Duration.ofSeconds(20));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity main = (FragmentActivity) run.start(next);
        // Dialogs are looked for under the host's primary navigation fragment, not in the
        // activity's manager.
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        DialogFragment[] shown = new DialogFragment[1];
        await(() -> {
            for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    // The last dialog in the list is kept; the await stops once one is found, and
                    // null is returned if none appears in time.
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void pushWallpaperShowsThePreviewDialogAndOpenGoesToDetail() throws Exception {
        DialogFragment dialog = launchFromPush(pushJson("push1"));
        assertTrue(dialog instanceof WallpaperPreviewDialog);
        // A single pushed item opens the preview dialog holding that wallpaper.
        assertEquals("push1", ((WallpaperPreviewDialog) dialog).getWallpaper().getKey());

        dialog.requireDialog().findViewById(R.id.ivApply).performClick();
        Intent intent = nextStarted();
        assertEquals(WallpaperDetailTestActivity.class.getName(), intent.getComponent().getClassName());
        // The detail launch marks the push and names its source; the type-0 item gets the photo
        // child.
        assertTrue(intent.getBooleanExtra("has_push_wallpaper", false));
        assertEquals("push", intent.getStringExtra("source"));
        FragmentActivity detail = (FragmentActivity) run.start(intent);
        Fragment child = detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(child instanceof PhotoDetailTestFragment);
        assertEquals("push1", ((WallpaperDetailTestActivity) detail).getWallpaper().getKey());
    }

    @Test
    public void closingThePreviewDialogOpensNothing() throws Exception {
        DialogFragment dialog = launchFromPush(pushJson("push1"));
        dialog.requireDialog().findViewById(R.id.ivClose).performClick();
        run.idle(Duration.ZERO);
        // Closing removes the dialog, and nextStarted must report nothing started.
        assertFalse(dialog.isAdded());
        assertNull(nextStarted());
    }

    @Test
    public void severalPushedWallpapersOpenTheFirstInDetail() throws Exception {
        // An array of two items opens no dialog; the first item is cached and opened in detail.
        assertNull("no dialog", launchFromPush("[" + pushJson("push1") + "," + pushJson("push2") + "]"));
        Intent intent = nextStarted();
        assertEquals(WallpaperDetailTestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("push1", ((Wallpaper) AppCache.INSTANCE.get("wallpaper_details", false)).getKey());
    }

    @Test
    public void unreadablePushDataShowsNothing() throws Exception {
        // Data that does not parse gives neither a dialog nor a started screen.
        assertNull(launchFromPush("{not json"));
        assertNull(nextStarted());
    }
}
