/*
 * Tests the three tabs of My wallpapers, the subscription screen and the optional promotion tab by
 * driving the app under Robolectric from the launcher and the drawer. Before each test, three
 * consent flags are set true in PreferenceUtils. After each test, the run is closed, every SKU is
 * reset and Remote Config overrides are cleared. Screens are reached through await(), which polls
 * started intents for a given class. tab() and layout() force measurement at 1080×1920 so that
 * RecyclerView children exist to be tapped. Data is seeded through the app's own local sources
 * before the screen listing it opens.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cache.AppCache;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import com.android.billingclient.api.BillingClient;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.valvobex.wallpaper.ui.diy.resource.DiyResourceRepository;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;
import com.xm.play.billing.BillingHelper;
import com.xm.play.billing.SkuState;

import config.RemoteConfig;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** My wallpapers (DIY, saved, liked), the subscription screen over the billing stand-in, and the promotion tab. */
@RunWith(RobolectricTestRunner.class)
public class MyWallpapersTest {
    /**
     * Shared by every test in the class for the app's network calls.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    private final AppRun run = new AppRun();

    @Before
    public void consented() {
        // Written before main() starts the launcher, so they are in place when the app starts.
        PreferenceUtils.INSTANCE.putBoolean("android_notification", true);
        PreferenceUtils.INSTANCE.putBoolean("privacy_policy_accepted", true);
        PreferenceUtils.INSTANCE.putBoolean("UMP_SHOW", true);
    }

    /** The billing stand-in and Remote Config are app-wide objects: a granted purchase must not outlive its test. */
    @After
    public void close() throws InterruptedException {
        run.close();
        resetBilling();
        RemoteConfig.remoteValues.clear();
    }

    static void resetBilling() throws InterruptedException {
        // Every SKU in the billing repository goes back to unpurchased.
        for (MutableStateFlow<SkuState> state : BillingHelper.INSTANCE.getRepository().skuStateMap.values()) {
            state.setValue(SkuState.SKU_STATE_UN_PURCHASED);
        }
        // The app's observer stores the reset on a background thread: let it land before the next test.
        for (int i = 0; i < 100 && (Boolean.TRUE.equals(SubscriptionState.cachedRemoveAds)
                || PreferenceUtils.getBoolean("key_subs_remove_ads", false)); i++) {
            Thread.sleep(20);
        }
        // Cleared after the wait even if the wait ran out, so no cached value carries into the
        // next test.
        SubscriptionState.cachedRemoveAds = null;
    }

    private void settle(Duration duration) throws InterruptedException {
        // Ten 100 ms looper steps per second of duration, each after a 10 ms real sleep so that
        // background threads can progress.
        for (long t = 0; t < duration.toMillis(); t += 100) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
    }

    private FragmentActivity main() throws Exception {
        run.start(run.launcherIntent());
        // await skips any other activity the launcher starts first.
        FragmentActivity main = (FragmentActivity) run.start(await(MainActivity.class));
        settle(Duration.ofSeconds(2));
        return main;
    }

    /** The next activity of this type the app starts, skipping the others (e.g. the permission request). */
    private Intent await(Class<?> type) throws InterruptedException {
        // Up to 500 polls of 100 ms, about 50 s, ignoring nulls and intents without a component.
        for (int i = 0; i < 500; i++) {
            Intent next = run.awaitStarted(Duration.ofMillis(100));
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private Activity fromDrawer(FragmentActivity main, String row, Class<?> type) throws Exception {
        // Taps the drawer row found by its label, starts the screen it opens through the run and
        // gives it a second to load.
        Screens.drawerRow(main, row).performClick();
        Activity screen = run.start(await(type));
        settle(Duration.ofSeconds(1));
        return screen;
    }

    /** The list of My wallpapers' tab (0 DIY, 1 saved, 2 liked), once it shows its items or its empty state. */
    private RecyclerView tab(Activity my, int position) throws InterruptedException {
        ((ViewPager2) Screens.find(my, "view_pager")).setCurrentItem(position, false);
        // Up to 50 tries with 200 ms settles in between. ViewPager2's FragmentStateAdapter tags
        // each page fragment by default as "f" plus its item id, which is the position here.
        for (int i = 0; i < 50; i++) {
            layout(my.getWindow().getDecorView());
            androidx.fragment.app.Fragment f = ((FragmentActivity) my).getSupportFragmentManager().findFragmentByTag("f" + position);
            RecyclerView list = f == null || f.getView() == null ? null : Screens.first(f.getView(), RecyclerView.class);
            // A tab counts as loaded once its adapter has items or its empty_layout is visible.
            if (list != null && (list.getAdapter().getItemCount() > 0
                    || f.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE)) {
                layout(list);
                return list;
            }
            settle(Duration.ofMillis(200));
        }
        throw new AssertionError("tab " + position + " never loaded");
    }

    private static void layout(View view) {
        // Exact specs make the view measure and lay out its children even though no window draws
        // it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The index of the first item of the given type, or -1, since lists can mix wallpapers with
     * other item types.
     */
    private static int positionOf(RecyclerView list, Class<?> type) {
        List<?> items = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static void tapItem(RecyclerView list, int position) {
        layout(list);
        // A holder exists only for laid-out positions, hence the layout first; the click goes to
        // the cell's first ImageView.
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        Screens.first(cell, android.widget.ImageView.class).performClick();
    }

    /** The Home feed's first wallpaper (h1), as the feed shows it. */
    private Wallpaper firstWallpaper(Activity main) throws InterruptedException {
        RecyclerView feed = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        // Takes the first Wallpaper in the current list, skipping items of other types.
        return (Wallpaper) ((ListAdapter<?, ?>) feed.getAdapter()).getCurrentList().get(positionOf(feed, Wallpaper.class));
    }

    @Test
    public void drawerOpensMyWallpapersWithItsThreeTabsAndATapOpensDetail() throws Exception {
        FragmentActivity main = main();
        Wallpaper h1 = firstWallpaper(main);
        // Seeded through the app's own save paths: set-as history, like, DIY save.
        WallpapersLocalDataSource local = new WallpapersLocalDataSource(run.app);
        // runBlocking bridges to the suspend save functions, with the lambda passing its
        // continuation as their last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> local.saveWallpaperHistory(h1, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> local.saveLikedWallpaper(h1, c));
        // A DIY wallpaper with a file URL, cached through the DIY repository so the DIY tab lists
        // it.
        DiyWallpaper diy = new DiyWallpaper(0);
        diy.setImgUrl("file:///diy.png");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DiyResourceRepository.INSTANCE.cacheWallpaper(diy, c));

        Activity my = fromDrawer(main, "My DIY", MyWallpaperActivity.class);
        RecyclerView diyList = tab(my, 0);
        int diyAt = positionOf(diyList, DiyWallpaper.class);
        assertTrue("DIY tab lists the saved DIY wallpaper", diyAt >= 0);
        // Tapping the DIY cell opens the preview and stores mode 2 under AppCache's
        // diy_preview_mode.
        tapItem(diyList, diyAt);
        assertNotNull(await(DiyPreviewActivity.class));
        assertEquals(2, AppCache.INSTANCE.getData("diy_preview_mode"));

        // Liked is read before saved, and both must list h1.
        RecyclerView liked = tab(my, 2);
        assertEquals("h1", ((Wallpaper) ((ListAdapter<?, ?>) liked.getAdapter()).getCurrentList().get(positionOf(liked, Wallpaper.class))).getKey());
        RecyclerView saved = tab(my, 1);
        int at = positionOf(saved, Wallpaper.class);
        assertEquals("h1", ((Wallpaper) ((ListAdapter<?, ?>) saved.getAdapter()).getCurrentList().get(at)).getKey());
        tapItem(saved, at);
        Intent detail = await(WallpaperDetailTestActivity.class);
        // Opened from the saved tab, the detail intent carries "history" as its source.
        assertEquals("history", detail.getStringExtra("source"));
    }

    @Test
    public void emptyTabsShowTheEmptyStateWhoseButtonsGoToCreateOrToMain() throws Exception {
        FragmentActivity main = main();
        Activity my = fromDrawer(main, "My DIY", MyWallpaperActivity.class);
        // The list's parent holds both the list and the empty state, so empty_layout and startBtn
        // are found from it.
        View empty = (View) tab(my, 0).getParent();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_layout).getVisibility());
        empty.findViewById(R.id.startBtn).performClick();
        assertNotNull(await(DiyActionActivity.class));
        // On the DIY tab the button opens DiyActionActivity and finishes My wallpapers.
        assertTrue(my.isFinishing());

        // Reopened because the previous screen finished; on the saved tab the same button leads
        // back to MainActivity.
        my = fromDrawer(main, "My DIY", MyWallpaperActivity.class);
        empty = (View) tab(my, 1).getParent();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_layout).getVisibility());
        empty.findViewById(R.id.startBtn).performClick();
        assertNotNull(await(MainActivity.class));
        assertTrue(my.isFinishing());
    }

    @Test
    public void subscribeListsThePlansAndAPurchaseEndsUnpaid() throws Exception {
        FragmentActivity main = main();
        Activity subscribe = fromDrawer(main, "Remove ads", SubscribeActivity.class);
        RecyclerView plans = Screens.find(subscribe, "subsRV");
        layout(plans);
        assertEquals(3, plans.getAdapter().getItemCount());
        // The first plan row is itself a TextView, showing the label and price.
        assertEquals("Weekly $1.99", ((android.widget.TextView) plans.getChildAt(0)).getText().toString());

        // With no approval armed, the purchase ends with the failure toast and no entitlement in
        // either the preference or SubscriptionState.
        Screens.find(subscribe, "continueLayout").performClick();
        settle(Duration.ofSeconds(1));
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceUtils.getBoolean("key_subs_remove_ads", false));
        assertFalse(SubscriptionState.hasRemoveAds());
    }

    @Test
    public void aPurchaseTheStoreApprovesStoresTheEntitlementAndFeedTapsOpenTheRemoveAdsDetail() throws Exception {
        FragmentActivity main = main();
        Activity subscribe = fromDrawer(main, "Remove ads", SubscribeActivity.class);
        // Armed before the tap, so the purchase the tap starts is the one approved.
        BillingClient.approveNextPurchase();
        Screens.find(subscribe, "continueLayout").performClick();
        // Polls up to 500 settles of 100 ms while the entitlement is stored off the main thread.
        for (int i = 0; i < 500 && !SubscriptionState.hasRemoveAds(); i++) {
            settle(Duration.ofMillis(100));
        }
        assertTrue(SubscriptionState.hasRemoveAds());
        assertTrue("entitlement stored", PreferenceUtils.getBoolean("key_subs_remove_ads", false));

        RecyclerView feed = Screens.currentTabList(main, Duration.ofSeconds(10), run);
        tapItem(feed, positionOf(feed, Wallpaper.class));
        // With remove ads held, the detail awaited here is WallpaperDetailActivity, not the test
        // variant awaited from the saved tab.
        assertNotNull(await(WallpaperDetailActivity.class));
    }

    @Test
    public void promotionFlagAddsTheSixthTabWhoseTapSendsTheStoreListing() throws Exception {
        // The override must be in place before main() starts the app; close() clears it.
        RemoteConfig.remoteValues.put("valvobex_install_tab", "1");
        FragmentActivity main = main();
        ViewPager pager = Screens.first(main.getWindow().getDecorView(), ViewPager.class);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("More apps", pager.getAdapter().getPageTitle(5).toString());
        pager.setCurrentItem(5, false);
        settle(Duration.ofSeconds(1));
        // The page's fragment is taken from the adapter after the settle has let the pager create
        // it.
        promo.PromotionFragment tab = (promo.PromotionFragment) pager.getAdapter().instantiateItem(pager, 5);
        tab.binding.getPicture().performClick();
        Intent store = null;
        // Polls up to 20 times for 100 ms each until an ACTION_VIEW intent arrives, skipping other
        // starts.
        for (int i = 0; i < 20 && (store == null || !Intent.ACTION_VIEW.equals(store.getAction())); i++) {
            store = run.awaitStarted(Duration.ofMillis(100));
        }
        // The referrer value is URL-encoded and carries the source and the medium for the tab's
        // picture.
        assertEquals("market://details?id=com.example.promoapp&referrer=utm_source%3Dwallpaper%26utm_medium%3DAnimeBoy_tab_pic",
                store.getDataString());
    }
}
