/*
 * Launches the app as the launcher would and checks where the splash screen leads. A normal start
 * reaches the main screen with its drawer and tabs. A SIM country in the consent region shows the
 * privacy sheet first, which blocks the next screen until accepted and finishes the splash when
 * declined. A launch icon that cannot be loaded makes the splash show a toast and finish. Each
 * test uses its own run, closed afterwards.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.ui.drawer.DrawerFragment;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.privacy.PrivacyDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private final AppRun run = new AppRun();

    @After
    public void closeActivities() {
        run.close();
    }

    @Test
    public void launcherIntentReachesMainWithDrawerAndTabs() throws Exception {
        Activity splash = run.start(run.launcherIntent());
        // A single launch counts one application create.
        assertEquals(1, PreferenceUtils.getInt("application_create_count"));

        // Waits up to 20 s for the splash screen to request its next activity.
        Intent next = run.awaitStarted(Duration.ofSeconds(20));
        assertNotNull("splash goes on to the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        FragmentActivity main = (FragmentActivity) run.start(next);
        assertNotNull(Screens.first(main.getWindow().getDecorView(), DrawerLayout.class));
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        assertTrue(menu instanceof DrawerFragment);
        RecyclerView rows = Screens.first(menu.requireView(), RecyclerView.class);
        // The drawer must list at least six rows and the tab bar at least five feed tabs.
        assertTrue("drawer rows", rows.getAdapter().getItemCount() >= 6);
        TabLayout tabs = Screens.first(main.getWindow().getDecorView(), TabLayout.class);
        assertTrue("feed tabs", tabs.getTabCount() >= 5);
    }

    @Test
    public void firstRunInConsentRegionShowsPrivacySheetAndAcceptGoesOn() throws Exception {
        consentRegion();
        FragmentActivity splash = (FragmentActivity) run.start(run.launcherIntent());
        PrivacyDialogFragment sheet = privacySheet(splash);
        assertNotNull("privacy sheet shown", sheet);
        // For 10 s with the sheet up, no activity is requested.
        assertNull("nothing starts while the sheet is up", run.awaitStarted(Duration.ofSeconds(10)));

        sheet.getDialog().findViewById(R.id.acceptTV).performClick();
        // Idling with zero duration runs only the work already due, enough to handle the click.
        run.idle(Duration.ZERO);
        assertTrue(PreferenceUtils.getBoolean("privacy_policy_accepted", false));
        Intent next = run.awaitStarted(Duration.ofSeconds(20));
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declineInConsentRegionFinishes() throws Exception {
        consentRegion();
        FragmentActivity splash = (FragmentActivity) run.start(run.launcherIntent());
        privacySheet(splash).getDialog().findViewById(R.id.declineTV).performClick();
        run.idle(Duration.ZERO);
        assertTrue(splash.isFinishing());
        assertTrue(!PreferenceUtils.getBoolean("privacy_policy_accepted", false));
    }

    @Test
    @Config(shadows = MissingLaunchIcon.class, instrumentedPackages = "androidx.core.content")
    public void missingLaunchIconToastsAndFinishes() throws Exception {
        Activity splash = run.start(run.launcherIntent());
        assertTrue(splash.isFinishing());
        // The toast text has to contain "incomplete".
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("incomplete"));
        assertNull(run.awaitStarted(Duration.ofSeconds(10)));
    }

    private void consentRegion() {
        TelephonyManager telephony = (TelephonyManager) run.app.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM country of "de" puts the run in the consent region.
        shadowOf(telephony).setSimCountryIso("de");
    }

    /**
     * Returns the first privacy sheet among the activity's fragments, or null.
     */
    private PrivacyDialogFragment privacySheet(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrivacyDialogFragment) {
                return (PrivacyDialogFragment) fragment;
            }
        }
        return null;
    }

    /** A damaged install: the launch icon cannot be loaded. */
    @Implements(ContextCompat.class)
    public static class MissingLaunchIcon {
        @Implementation
        protected static Drawable getDrawable(Context context, int id) {
            // Only the launch icon lookup fails. Other ids go through the reflector, whose @Direct
            // call reaches the real method and avoids looping back into this shadow.
            if (id == R.drawable.ic_launch_start) {
                throw new Resources.NotFoundException("ic_launch_start");
            }
            return reflector(ContextCompatReflector.class).getDrawable(context, id);
        }
    }

    /**
     * Reflector for calling ContextCompat's own static getDrawable past the shadow.
     */
    @ForType(ContextCompat.class)
    interface ContextCompatReflector {
        @Static
        @Direct
        Drawable getDrawable(Context context, int id);
    }
}
