/*
 * Checks that the tabs on the main screen load their pages from a local ApiServer, page further
 * when scrolled, and show an error state when nothing answers. One server is started on a free
 * port for the whole class. Before MainActivity starts, its base URL is written to the
 * wallpaper.api.base_url system property, and the earlier value is put back after the class. Each
 * test switches the ViewPager to a tab, waits for that tab's list, and compares the wallpaper keys
 * listed with the requests the server recorded.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.main.MainActivity;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    private static ApiServer server;
    private static String baseUrl;
    private final AppRun run = new AppRun();

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system choose a free port. The server reports the resulting address
        // through baseUrl().
        server = ApiServer.start(0);
        // Keeps the earlier property value so stopServer can restore it.
        baseUrl = System.getProperty("wallpaper.api.base_url");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("wallpaper.api.base_url", baseUrl);
    }

    @After
    public void closeActivities() {
        run.close();
    }

    private FragmentActivity main(String baseUrl) throws Exception {
        // Set before the activity starts, so each test can point the app at a different server.
        System.setProperty("wallpaper.api.base_url", baseUrl);
        return (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
    }

    private RecyclerView tab(FragmentActivity main, int index) throws Exception {
        ViewPager pager = Screens.first(main.getWindow().getDecorView(), ViewPager.class);
        // Switches tabs without animation, and idles with zero duration to run tasks already
        // posted. Then it waits up to 10 s for the tab's list.
        pager.setCurrentItem(index, false);
        run.idle(Duration.ZERO);
        return Screens.currentTabList(main, Duration.ofSeconds(10), run);
    }

    private static List<String> keys(RecyclerView list) {
        List<String> keys = new ArrayList<>();
        // The adapter is a ListAdapter, so its current list is read directly. Entries that are not
        // Wallpaper are skipped.
        for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            if (item instanceof Wallpaper) {
                keys.add(((Wallpaper) item).getKey());
            }
        }
        return keys;
    }

    /** The call to this path at this offset, or null. */
    private static ApiServer.Request requests(String path, String offset) {
        // Returns the first recorded request matching both the path and the offset query.
        for (ApiServer.Request request : server.requests()) {
            if (request.path().equals(path) && offset.equals(request.query().get("offset"))) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void eachTabListsItsPage() throws Exception {
        FragmentActivity main = main(server.baseUrl());
        // Entries line up with the tab indexes. Tab 1 has no expected first key, so only its item
        // count is checked.
        String[] firstKeys = {"h1", null, "l1", "p1", "g1"};
        String[] paths = {"/v1/api/wallpaperSuit/homePage/home", "/v1/api/wallpaperSuit/page/theme",
                "/v1/api/wallpaper/page/live", "/v1/api/wallpaper/page/4d", "/v1/api/wallpaper/page/gravity"};
        for (int i = 0; i < paths.length; i++) {
            RecyclerView list = tab(main, i);
            assertNotNull("tab " + i, list);
            assertTrue("tab " + i + " lists items", list.getAdapter().getItemCount() > 0);
            if (firstKeys[i] != null) {
                assertEquals("tab " + i, firstKeys[i], keys(list).get(0));
            }
            // Offset "0" is the first page of each tab.
            assertTrue(paths[i], requests(paths[i], "0") != null);
        }
    }

    @Test
    public void reachingTheEndLoadsTheNextPageWithSign() throws Exception {
        RecyclerView list = tab(main(server.baseUrl()), 0);
        // Scrolling to the last item makes the list request its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Polls up to 500 times, each a 10 ms sleep plus 100 ms of idling, until key h35 arrives.
        for (int i = 0; i < 500 && !keys(list).contains("h35"); i++) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
        assertEquals("both pages of the home feed", "h35", keys(list).get(keys(list).size() - 1));
        // The first page held 30 items, so the second request asks from offset 30 with a fetch
        // size of 30.
        ApiServer.Request request = requests("/v1/api/wallpaperSuit/homePage/home", "30");
        assertNotNull("the second page was asked for", request);
        assertEquals("30", request.query().get("fetch_size"));
        // The sign must be 32 lowercase hex digits.
        assertTrue("signed", request.query().get("sign").matches("[0-9a-f]{32}"));
        assertNotNull(request.header("User-Agent"));
    }

    @Test
    public void serverDownShowsTheErrorState() throws Exception {
        // Starting and stopping a server gives a base URL with nothing listening on it.
        ApiServer down = ApiServer.start(0);
        down.stop();
        FragmentActivity main = main(down.baseUrl());
        RecyclerView list = tab(main, 2);
        // The live tab lists nothing and shows its retry button instead.
        assertEquals(0, list.getAdapter().getItemCount());
        View error = Screens.find(main, "retryTV");
        assertTrue("the retry button shows", error != null && error.isShown());
    }
}
