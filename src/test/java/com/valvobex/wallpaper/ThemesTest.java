/*
 * Runs the app under Robolectric from the launcher to a theme's detail screen and checks what each
 * of its tabs does: unlocking and setting the lock-screen wallpaper, the subscribe page, the
 * offline error, icon shortcuts that open ChangeIconProxyActivity, saving the chat wallpaper to
 * the gallery, the help pages, and passing a sparse theme through a Parcel. Most tests begin with
 * openTheme, which starts the app, switches MainActivity's pager, clicks the second theme preview
 * and waits for ThemeDetailActivity and a loaded rewarded ad. iconTab first installs a camera app
 * so that exactly one theme icon has a match. Waiting is done by two bounded polling helpers,
 * awaitActivity and waitFor, that drive run's idling. After each test the @After method closes run
 * and calls MyWallpapersTest.resetBilling.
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
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.wallpaper.data.model.Lock;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.ThemeWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.icon.fragment.ChatWallpaperFragment;
import com.valvobex.wallpaper.icon.fragment.ThemeIconFragment;
import com.valvobex.wallpaper.icon.fragment.WallpaperscreenFragment;
import com.valvobex.wallpaper.icon.ui.ChangeIconProxyActivity;
import com.valvobex.wallpaper.icon.ui.ChatWallpaperHelpActivity;
import com.valvobex.wallpaper.icon.ui.IconHelpActivity;
import com.valvobex.wallpaper.icon.ui.IconSuccessActivity;
import com.valvobex.wallpaper.icon.ui.ThemeApplySuccessAct;
import com.valvobex.wallpaper.icon.ui.ThemeDetailActivity;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity;
import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Theme tab → theme detail: lock screen, icon shortcuts through the proxy, chat wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    /**
     * A JUnit class rule, so one instance is set up before the first test of the class and torn
     * down after the last.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own AppRun,
     * which closeActivities then closes.
     */
    private final AppRun run = new AppRun();
    /**
     * The package and class names here are the values the icon tests expect in a shortcut's
     * packageName and mainActivity extras.
     */
    private static final ComponentName CAMERA = new ComponentName("com.android.camera", "com.android.camera.Main");

    @After
    public void closeActivities() throws InterruptedException {
        run.close();
        MyWallpapersTest.resetBilling();
    }

    /** Installs the theme's camera app with a launcher entry, as a phone has it. */
    private void installCamera() throws Exception {
        ActivityInfo info = shadowOf(run.app.getPackageManager()).addActivityIfNotPresent(CAMERA);
        info.exported = true;
        // This label is the name the app picker row shows, which the edit test asserts as
        // "Camera".
        info.nonLocalizedLabel = "Camera";
        shadowOf(run.app.getPackageManager()).addOrUpdateActivity(info);
        // The MAIN/LAUNCHER filter is what lets the camera count as a launcher app, the kind the
        // app picker in the edit test lists.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(run.app.getPackageManager()).addIntentFilterForActivity(CAMERA, launcher);
    }

    /**
     * Polls up to 500 times with 100 ms waits, so about 50 s at most. Started intents aimed at
     * other classes, or without a component, are skipped. It returns null when no match turns up,
     * so callers either assertNotNull the result or pass it on to run.start.
     */
    private Intent awaitActivity(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent next = run.awaitStarted(Duration.ofMillis(100));
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * The condition is tested before each round, so one that already holds costs no wait. Each
     * round sleeps 20 ms and then idles run for 100 ms. After 500 rounds it returns without
     * failing, so the result is checked by a later assertion.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            run.idle(Duration.ofMillis(100));
        }
    }

    /** From the launcher (the splash sets up the ads): Theme tab, then the locked theme t2's detail screen. */
    private FragmentActivity openTheme() throws Exception {
        run.start(run.launcherIntent());
        Activity main = run.start(awaitActivity(MainActivity.class));
        // Page 1 is the Theme tab. Passing false skips the smooth scroll, so the page switches at
        // once.
        Screens.first(main.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1, false);
        run.idle(Duration.ZERO);
        RecyclerView list = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        // The list is measured and laid out by hand at 1080×1920 so that it has child rows to
        // search before the clicks below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows: t1 (free), then t2 (locked: lock type 1).
        for (int i = 0, seen = 0; i < list.getChildCount(); i++) {
            View preview = list.getChildAt(i).findViewById(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.id.previewIV);
            // seen counts only rows that have a previewIV. The first such row checks 0 == 1 and
            // moves seen to 1, the second checks 1 == 1 and is clicked, and later rows check 2 or
            // more. So only t2's preview is clicked.
            if (preview != null && seen++ == 1) {
                preview.performClick();
            }
        }
        FragmentActivity detail = (FragmentActivity) run.start(awaitActivity(ThemeDetailActivity.class));
        // Waiting for the rewarded ad to load here means the unlock clicks in later tests find it
        // ready.
        waitFor(() -> com.valvobex.wallpaper.misc.ad.CoinsRewardAd.INSTANCE.isLoaded());
        return detail;
    }

    /** With the camera installed, the icon tab in front once its one matched icon is counted. */
    private ThemeIconFragment iconTab() throws Exception {
        installCamera();
        FragmentActivity detail = openTheme();
        ((TabLayout) Screens.find(detail, "tab_theme")).getTabAt(2).select();
        run.idle(Duration.ZERO);
        ThemeIconFragment icons = page(detail, ThemeIconFragment.class, 0);
        // Only the installed camera matches, so the count settles at 1. If it never appears,
        // waitFor simply runs out and the callers' assertions fail.
        waitFor(() -> "Install 1 icons".contentEquals(((TextView) in(icons, "tv_install_all")).getText()));
        return icons;
    }

    /**
     * The position is compared only for WallpaperscreenFragment pages. For any other type the
     * first instance in the fragment manager wins. The result is null when no fragment matches.
     */
    private static <T extends Fragment> T page(FragmentActivity detail, Class<T> type, int position) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (!(f instanceof WallpaperscreenFragment) || ((WallpaperscreenFragment) f).getPosition() == position)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T extends View> T in(Fragment page, String id) {
        // Views are looked up by resource name through getIdentifier in the app's package, and a
        // name that does not exist gives id 0. requireView throws if the fragment has no view yet.
        return page.requireView().findViewById(page.getResources().getIdentifier(id, "id", page.requireContext().getPackageName()));
    }

    @Test
    public void themeTabOpensDetailWithFourTabs() throws Exception {
        FragmentActivity detail = openTheme();
        TabLayout tabs = Screens.find(detail, "tab_theme");
        assertEquals(4, tabs.getTabCount());
        assertEquals("Lock screen", tabs.getTabAt(0).getText().toString());
        assertEquals("Chat wallpaper", tabs.getTabAt(3).getText().toString());
        // Passes when there is no toast at all, or when the latest toast has any other text.
        assertTrue("no network error", ShadowToast.getLatestToast() == null
                || !"Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lockedThemeAsksForTheAdThenSetsTheLockScreen() throws Exception {
        FragmentActivity detail = openTheme();
        WallpaperscreenFragment lock = page(detail, WallpaperscreenFragment.class, 0);
        // The locked theme t2 shows the unlock label, while apply stays INVISIBLE rather than
        // GONE.
        assertEquals(View.VISIBLE, in(lock, "tv_unlock").getVisibility());
        assertEquals(View.INVISIBLE, in(lock, "tv_apply").getVisibility());
        // The click plays the rewarded ad that openTheme waited for. The unlock is reported by a
        // toast, which is why the wait is for a toast.
        in(lock, "view_unlock_bg").performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unlocked successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, in(lock, "tv_apply").getVisibility());

        in(lock, "tv_apply").performClick();
        // Only the FLAG_LOCK bitmap of the shadow WallpaperManager is awaited and checked; the
        // home-screen wallpaper is not.
        waitFor(() -> shadowOf(WallpaperManager.getInstance(run.app)).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNotNull("lock screen", shadowOf(WallpaperManager.getInstance(run.app)).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void vipOpensSubscribeForTheThemeAndOnlyAPaidPurchaseUnlocksIt() throws Exception {
        FragmentActivity detail = openTheme();
        WallpaperscreenFragment lock = page(detail, WallpaperscreenFragment.class, 0);
        in(lock, "vip_layout").performClick();
        Intent toSubscribe = awaitActivity(SubscribeActivity.class);
        // The subscribe page is told it was opened from a theme through the "source" extra.
        assertEquals("theme", toSubscribe.getStringExtra("source"));
        Activity subscribe = run.start(toSubscribe);
        Screens.find(subscribe, "continueLayout").performClick();
        // Without an approved purchase, the first attempt must fail with a toast and leave the
        // page open.
        run.settle(1000);
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertTrue("an unpaid purchase keeps the page", !subscribe.isFinishing());

        BillingClient.approveNextPurchase();
        Screens.find(subscribe, "continueLayout").performClick();
        waitFor(subscribe::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).getResultCode());
        // Activities here are started separately through run, so the OK result is handed to the
        // detail screen with receiveResult, matched by the intent that started the subscribe page.
        shadowOf(detail).receiveResult(toSubscribe, Activity.RESULT_OK, null);
        run.idle(Duration.ZERO);
        assertEquals(View.VISIBLE, in(lock, "tv_apply").getVisibility());
    }

    @Test
    public void offlineUnlockShowsTheNetworkErrorAndStaysLocked() throws Exception {
        FragmentActivity detail = openTheme();
        WallpaperscreenFragment lock = page(detail, WallpaperscreenFragment.class, 0);
        // The network is turned off after the detail screen has loaded, so only the unlock request
        // meets the offline state.
        run.online(false);
        in(lock, "view_unlock_bg").performClick();
        run.idle(Duration.ofMillis(500));
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, in(lock, "tv_apply").getVisibility());
    }

    @Test
    public void iconTabInstallsAShortcutThatOpensTheProxy() throws Exception {
        ThemeIconFragment icons = iconTab();
        Activity detail = icons.requireActivity();
        TextView install = in(icons, "tv_install_all");
        assertEquals("Install 1 icons", install.getText().toString());

        install.performClick();
        ShortcutManager shortcuts = run.app.getSystemService(ShortcutManager.class);
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        // Exactly one shortcut is pinned, because only the camera matched a theme icon.
        assertEquals(1, pinned.size());
        Intent intent = pinned.get(0).getIntent();
        // The shortcut opens the proxy activity rather than the camera itself, and it carries the
        // target as extras. The proxy test checks what the proxy does with them.
        assertEquals(ChangeIconProxyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.android.camera", intent.getStringExtra("packageName"));
        assertEquals("com.android.camera.Main", intent.getStringExtra("mainActivity"));

        // Back from the launcher's pin request, the last icon's install ends on the success page.
        run.controllerOf(detail).pause().resume();
        assertNotNull("the success page", awaitActivity(IconSuccessActivity.class));
    }

    @Test
    public void anIconsEditOpensTheAppPickerAndItsOwnInstallPinsThePickedApp() throws Exception {
        ThemeIconFragment icons = iconTab();
        TextView install = in(icons, "tv_install_all");
        RecyclerView rows = in(icons, "rv_icons");
        // The rows are laid out by hand so that getChildAt(1) exists to click.
        layOut(rows);
        // Row 1 (Phone) has no installed app: its edit opens the picker, which lists the launcher apps.
        rows.getChildAt(1).findViewById(R.id.ivIconEdit).performClick();
        run.idle(Duration.ofMillis(300));
        // The picker is a dialog, so it is reached through ShadowDialog rather than the activity's
        // views.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView apps = picker.findViewById(R.id.rvApps);
        // The picker's app list fills in after it opens, so the test waits for at least one row
        // before laying it out.
        waitFor(() -> apps.getAdapter().getItemCount() > 0);
        layOut(apps);
        assertEquals("Camera", ((TextView) apps.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // Picking the camera for the Phone row raises the install count from 1 to 2 and closes the
        // picker.
        apps.getChildAt(0).performClick();
        waitFor(() -> "Install 2 icons".contentEquals(install.getText()));
        assertEquals("Install 2 icons", install.getText().toString());
        assertTrue(!picker.isShowing());
        // The theme's icons are locked: the row's unlock plays the rewarded ad, then its own install pins it.
        layOut(rows);
        rows.getChildAt(1).findViewById(R.id.btnUnlock).performClick();
        int rowInstallId = R.id.tvInstallAll;
        // The rows are laid out again in each round so that position 1 has a bound view holder
        // with the row's current state to read.
        waitFor(() -> { layOut(rows); return rows.findViewHolderForAdapterPosition(1).itemView.findViewById(rowInstallId).getVisibility() == View.VISIBLE; });
        View rowInstall = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(rowInstallId);
        assertTrue("unlocked, the row offers its own install", rowInstall.isSelected() && rowInstall.getVisibility() == View.VISIBLE);
        rowInstall.performClick();
        ShortcutManager shortcuts = run.app.getSystemService(ShortcutManager.class);
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        // Nothing was pinned earlier in this test, so the first pinned shortcut is the one from
        // the row's own install.
        assertEquals("com.android.camera", shortcuts.getPinnedShortcuts().get(0).getIntent().getStringExtra("packageName"));
    }

    /**
     * Uses the same 1080×1920 exact size as openTheme's list layout.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void proxyStartsTheTargetAppOrToastsForAMissingOne() throws Exception {
        installCamera();
        // Built the same way as a pinned shortcut: the proxy component, plus the packageName and
        // mainActivity extras.
        Intent shortcut = new Intent(run.app, ChangeIconProxyActivity.class)
                .putExtra("packageName", CAMERA.getPackageName()).putExtra("mainActivity", CAMERA.getClassName());
        Activity proxy = run.start(shortcut);
        // getNextStartedActivity takes the next intent the app started, here the proxy's launch of
        // the camera component.
        assertEquals(CAMERA, shadowOf(run.app).getNextStartedActivity().getComponent());
        assertTrue(proxy.isFinishing());

        // putExtra replaces only packageName, so mainActivity still names the camera's class while
        // the package is not installed.
        run.start(shortcut.putExtra("packageName", "com.example.gone"));
        // The toast uses a custom view, so its text is read from custom_toast_text instead of
        // through getTextOfLatestToast.
        assertEquals("Could not change the icon", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.id.custom_toast_text)).getText().toString());
    }

    @Test
    public void chatWallpaperIsSavedToTheGalleryAndTheSuccessPageOpens() throws Exception {
        FragmentActivity detail = openTheme();
        // The gallery's first new image (Robolectric has no media provider: it numbers inserts from 1).
        java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
        // Any write the app makes to that content URI lands in image, whose size then shows
        // whether a picture was saved.
        shadowOf(detail.getContentResolver()).registerOutputStream(
                android.net.Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
        ChatWallpaperFragment chat = page(detail, ChatWallpaperFragment.class, 0);
        in(chat, "view_unlock_bg").performClick();
        // The apply label becomes visible once the chat wallpaper is unlocked, so the test waits
        // for it before clicking.
        waitFor(() -> in(chat, "tv_apply").getVisibility() == View.VISIBLE);
        in(chat, "tv_apply").performClick();
        assertNotNull("the success page", awaitActivity(ThemeApplySuccessAct.class));
        assertTrue("saved to the gallery", image.size() > 0);
    }

    @Test
    public void theIconAndChatHelpButtonsOpenTheirGuidesWhichClose() throws Exception {
        FragmentActivity detail = openTheme();
        // Both help buttons are reached without selecting their tabs; page finds their fragments
        // by type.
        in(page(detail, ThemeIconFragment.class, 0), "iv_help").performClick();
        Activity iconHelp = run.start(awaitActivity(IconHelpActivity.class));
        assertEquals("How to change app icons", ((TextView) Screens.find(iconHelp, "help_title")).getText().toString());
        Screens.find(iconHelp, "iv_close").performClick();
        assertTrue(iconHelp.isFinishing());

        in(page(detail, ChatWallpaperFragment.class, 0), "iv_help").performClick();
        Activity chatHelp = run.start(awaitActivity(ChatWallpaperHelpActivity.class));
        Screens.find(chatHelp, "iv_close").performClick();
        assertTrue(chatHelp.isFinishing());
    }

    /** The theme reaches its detail screen as an intent extra, so it crosses a parcel; a theme may lack previews and chat. */
    @Test
    public void aThemeWithoutPreviewsOrChatCrossesAParcel() {
        // The preview, chat and other media fields are null, and every number in the Lock is zero,
        // so only the key, title and section carry data.
        ThemeWallpaper theme = new ThemeWallpaper(0, new SectionItem("theme", "Themes", 2, 0), "t9", "Icons only",
                null, null, null, null, null, null, new Lock(0, 0, 0, 0, null), new Wallpaper.State(0, 0));
        Parcel parcel = Parcel.obtain();
        theme.writeToParcel(parcel, 0);
        // The read has to start from position 0, because writing left the position at the end of
        // the data.
        parcel.setDataPosition(0);
        ThemeWallpaper restored = ThemeWallpaper.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("t9", restored.getKey());
        assertNull(restored.getPreview());
        assertNull(restored.getChat());
    }
}
