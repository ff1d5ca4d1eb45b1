/*
 * Starts the app's live-wallpaper services, reminder alarms, push messaging service and activity
 * restarts inside Robolectric, and checks what each does with what was stored beforehand. show
 * sets up a service, creates its engine, gives it an engine wrapper, a 1080 × 1920 surface and
 * visibility; hide reverses this. Engine internals are read through ReflectionHelpers.
 * freshProcess runs before each test and again at its end to clear static and object state.
 * closeActivities lets posted work run before and after closing screens. Wallpapers come from the
 * catalogue file, mapped as the app maps API items.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.gson.Gson;
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService;
import com.unity3d.player.UnityWallpaperService;
import com.unity3d.player.UnityWallpaperSetting;
import com.valvobex.animwallpaper.AnimWallpaperConfig;
import com.valvobex.animwallpaper.AnimWallpaperService;
import com.valvobex.gwp.GravityWallpaperEngine;
import com.valvobex.gwp.GravityWallpaperService;
import com.valvobex.gwp.GravityWallpaperStore;
import com.valvobex.videowallpaper.VideoWallpaperService;
import com.valvobex.wallpaper.data.apimodel.ApiItem;
import com.valvobex.wallpaper.data.apimodel.ApiWallpaperKt;
import com.valvobex.wallpaper.data.model.AnimWallpaper;
import com.valvobex.wallpaper.data.model.GravityImageKt;
import com.valvobex.wallpaper.data.model.GravityWallpaper;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.notification.LocalNotificationScheduler;
import com.valvobex.wallpaper.service.PushMessagingService;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.splash.SplashActivity;

import animation.AnimWallpaperSettings;
import wallpaper.VideoWallpaperEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Live-wallpaper services, local reminders, the push service and the splash on return, as the system starts them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * A class rule whose server port wallpaper() puts in place of {base} in catalogue URLs.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    private final AppRun run = new AppRun();

    @Before
    public void freshProcess() {
        // Kotlin objects and statics outlive a test; a new process starts with none of them.
        AnimWallpaperSettings.config = null;
        // Clearing both store fields means a gravity service must load whatever it shows from
        // saved settings.
        GravityWallpaperStore.boxElements = null;
        GravityWallpaperStore.engine = null;
        LocalNotificationScheduler.INSTANCE.getTasks().clear();
        LocalNotificationScheduler.INSTANCE.getPendingIntents().clear();
    }

    @After
    public void closeActivities() {
        // Ad loads the screens started report back on the main looper: let them land (the ad
        // placements outlive the test), then close the screens.
        run.idle(Duration.ofSeconds(1));
        run.close();
        run.idle(Duration.ofSeconds(1));
        // Only MainActivity's destroy drops the app-wide repository; screens started here without
        // it would hand the next test one bound to this test's application.
        com.android.billingclient.api.y_2.a_4 = null;
        // Clears again what this test left in statics, so the next test, in this class or another,
        // starts without it.
        freshProcess();
    }

    @Test
    public void videoServicePlaysTheStoredVideo() throws Exception {
        // A URI of a file in the app's files directory; the file itself is never written, and the
        // test only checks that this URI reaches the player.
        String video = Uri.fromFile(new File(run.app.getFilesDir(), "video_wallpaper_h2")).toString();
        VideoWallpaperEngine.save(run.app, video);
        WallpaperService.Engine engine = show(VideoWallpaperService.class);
        ExoPlayer player = ReflectionHelpers.getField(engine, "player");
        assertEquals(video, player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Visible means playing when ready; losing visibility must turn that off.
        assertTrue(player.getPlayWhenReady());
        engine.onVisibilityChanged(false);
        assertFalse(player.getPlayWhenReady());
        hide(engine);
    }

    @Test
    public void animServiceDrawsTheStoredLottie() throws Exception {
        AnimWallpaper wallpaper = (AnimWallpaper) wallpaper("h5");
        AnimWallpaperSettings.config = new AnimWallpaperConfig(wallpaper.getAnimImage().getBackgroundColor(),
                wallpaper.getAnimImage().getWallpaperZip());
        // The config is saved and then cleared in memory, so the service can only show it by
        // reading the saved copy.
        AnimWallpaperSettings.save(run.app);
        AnimWallpaperSettings.config = null;
        WallpaperService.Engine engine = show(AnimWallpaperService.class);
        // The Lottie composition loads in the background, so the test polls until the engine's
        // drawable is a LottieDrawable.
        await(() -> ReflectionHelpers.getField(engine, "drawable") instanceof com.airbnb.lottie.LottieDrawable);
        com.airbnb.lottie.LottieDrawable drawn = ReflectionHelpers.getField(engine, "drawable");
        assertEquals(108, drawn.getComposition().getBounds().width()); // the stand-in's animation
        // The drawable must have a callback; that callback is how its frames invalidate and redraw
        // the wallpaper.
        assertNotNull("frames redraw the wallpaper", drawn.getCallback());
        hide(engine);
    }

    @Test
    public void gravityServiceLoadsTheStoredElements() throws Exception {
        GravityWallpaper wallpaper = (GravityWallpaper) wallpaper("h4");
        GravityWallpaperStore.boxElements = GravityImageKt.toBoxElements(wallpaper.getGravityImage());
        GravityWallpaperStore.saveSettings(run.app);
        // Same pattern as for the animation: elements are saved, then the in-memory copy is
        // cleared so the engine must load the saved one.
        GravityWallpaperStore.boxElements = null;
        GravityWallpaperEngine engine = (GravityWallpaperEngine) show(GravityWallpaperService.class);
        // The engine must register itself in the store when it is created.
        assertEquals(engine, GravityWallpaperStore.engine);
        // Polls until the renderer holds the 2 pending elements of h4 and its background has
        // loaded.
        await(() -> engine.renderer.renderer.pendingElements.size() == 2 && engine.renderer.renderer.backgroundLoaded);
        hide(engine);
    }

    @Test
    public void parallaxServiceShowsTheStoredImage() throws Exception {
        ParallaxWallpaper wallpaper = (ParallaxWallpaper) wallpaper("h3");
        // The parallax image is saved through the service's own save method, and the engine's
        // nested renderer must end up holding an equal image.
        ParallaxWallpaperService.save(run.app, wallpaper.getParallaxImage());
        WallpaperService.Engine engine = show(ParallaxWallpaperService.class);
        assertEquals(wallpaper.getParallaxImage(), parallaxImage(engine));
        hide(engine);
    }

    @Test
    public void unityServiceSendsTheStoredAsset() throws Exception {
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        UnityWallpaperSetting.Companion.setCurrentWallpaperAsset(run.app, "5");
        WallpaperService.Engine engine = show(UnityWallpaperService.class);
        // serviceOf reads the outer service the engine belongs to; the engine must be linked to it
        // and counted as its 1 visible engine.
        assertEquals(engine, ((UnityWallpaperService) serviceOf(engine)).getLinkedEngine());
        // The stored asset "5" must show up in the UnityPlayer log as a LoadTexture message.
        assertTrue(unityMessages().contains("UnitySendMessage ChangeManager.LoadTexture(5)"));
        assertEquals(1, ((UnityWallpaperService) serviceOf(engine)).getVisibleEngines());
        hide(engine);
    }

    @Test
    public void eachServiceWithNothingStoredTakesItsFallback() throws Exception {
        // All five engines are created with nothing stored, each must end in its empty state (no
        // media items, no drawable, no renderer, no image, no LoadTexture), and only then are they
        // all hidden.
        WallpaperService.Engine video = show(VideoWallpaperService.class);
        assertEquals(0, ((ExoPlayer) ReflectionHelpers.getField(video, "player")).getMediaItemCount());
        WallpaperService.Engine anim = show(AnimWallpaperService.class);
        assertNull(ReflectionHelpers.getField(anim, "drawable"));
        GravityWallpaperEngine gravity = (GravityWallpaperEngine) show(GravityWallpaperService.class);
        assertNull(gravity.renderer);
        WallpaperService.Engine parallax = show(ParallaxWallpaperService.class);
        assertNull(parallaxImage(parallax));
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        WallpaperService.Engine unity = show(UnityWallpaperService.class);
        assertFalse(unityMessages().contains("LoadTexture"));
        for (WallpaperService.Engine engine : List.of(video, anim, gravity, parallax, unity)) {
            hide(engine);
        }
    }

    @Test
    public void mainScreenSchedulesTheThreeDailyReminders() throws Exception {
        run.start(new Intent(run.app, MainActivity.class));
        // Starting the main screen must schedule exactly 3 alarms, each repeating daily and each
        // firing a broadcast.
        List<ScheduledAlarm> alarms = reminders();
        assertEquals(3, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            assertTrue(shadowOf(alarm.operation).isBroadcast());
        }
        // The main screen must also create the local_notification channel.
        assertNotNull(run.app.getSystemService(NotificationManager.class).getNotificationChannel("local_notification"));
    }

    @Test
    public void reminderNotificationOpensTheCoinsCenterThroughTheSplash() throws Exception {
        run.start(new Intent(run.app, MainActivity.class));
        AlarmManager alarms = run.app.getSystemService(AlarmManager.class);
        for (ScheduledAlarm alarm : reminders()) {
            // Fires only the alarm whose intent carries type 400, the same number the notification
            // is expected to be posted under.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0) == 400) {
                shadowOf(alarms).fireAlarm(alarm);
            }
        }
        NotificationManager manager = run.app.getSystemService(NotificationManager.class);
        // The notification is posted asynchronously after the broadcast, so the test polls for it.
        await(() -> shadowOf(manager).getNotification(400) != null);
        Notification notification = shadowOf(manager).getNotification(400);
        assertEquals("local_notification", notification.getChannelId());
        // The notification's content intent must open SplashActivity with destination coin_center.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("coin_center", open.getStringExtra("destination"));
        run.close(); // the reminder comes while the app is closed
        // Earlier recorded starts are dropped, so awaitStarted sees only what follows: splash,
        // then MainActivity, then the coins center.
        shadowOf(run.app).clearNextStartedActivities();
        run.start(open);
        Intent main = run.awaitStarted(Duration.ofSeconds(20));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        run.start(main);
        Intent next = run.awaitStarted(Duration.ofSeconds(20));
        assertEquals(CoinsCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newPushTokenSubscribesTheTopicAndReachesAttribution() throws Exception {
        run.start(run.launcherIntent());
        assertNotNull("the splash (which starts attribution) goes on", run.awaitStarted(Duration.ofSeconds(20)));
        // The push service is created only after the splash has gone on, so its token handling
        // runs with attribution already started.
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        NotificationManager manager = run.app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(run.app.getString(R.string.fcm_notification_channel_id)));
        // A new token must log a subscription to the AllUsers topic, be stored under
        // fcm_device_token_key in the session preferences, and reach the tracking helper's
        // instance.
        service.onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .anyMatch(l -> l.msg.equals("subscribeToTopic AllUsers")));
        assertEquals("token-1", run.app.getSharedPreferences("singular-pref-session", 0)
                .getString("fcm_device_token_key", null));
        assertEquals("token-1", tracking.SingularHelper.instance.f.w);
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplash() throws Exception {
        // Leaving the main screen and coming back must start SplashActivity.
        assertEquals(SplashActivity.class.getName(), leaveAndComeBack(MainActivity.class).getComponent().getClassName());
    }

    @Test
    public void comingBackToADiyScreenShowsNoSplash() throws Exception {
        // A DIY screen coming back must start nothing, so no intent is recorded.
        assertNull(leaveAndComeBack(DiyActionActivity.class));
    }

    /** The screen goes to the background (home pressed) and comes back; returns what the app then starts. */
    private Intent leaveAndComeBack(Class<? extends Activity> screen) throws Exception {
        // setup runs create, start and resume; one second of idling lets the start-up work settle.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen, new Intent(run.app, screen)).setup();
        run.idle(Duration.ofSeconds(1));
        // Starts recorded during setup are cleared, so the intent read below can only come from
        // the return to the foreground.
        shadowOf(run.app).clearNextStartedActivities();
        controller.pause().stop();
        controller.restart().resume();
        // Returns null when the return started no activity; the screen is then fully destroyed.
        Intent started = shadowOf(run.app).getNextStartedActivity();
        controller.pause().stop().destroy();
        return started;
    }

    /** The live-wallpaper picker's part: bind the service, create its engine, give it a surface, make it visible. */
    private WallpaperService.Engine show(Class<? extends WallpaperService> type) throws Exception {
        WallpaperService service = Robolectric.setupService(type);
        // The engine comes from the service's own onCreateEngine, not from a system binding.
        WallpaperService.Engine engine = service.onCreateEngine();
        // The engine's link to the system (read by isPreview): a home-screen wallpaper, not a preview.
        Class<?> wrapper = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        // Unsafe.allocateInstance builds the wrapper without running a constructor, so the
        // engine's mIWallpaperEngine is set to an object whose fields all hold default values.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine",
                u.getClass().getMethod("allocateInstance", Class.class).invoke(u, wrapper));
        // Engine callbacks in the order the system uses: create, surface created, surface changed
        // to 1080 × 1920 RGBA_8888, then visible.
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // 100 ms of idling lets work the engine posted on becoming visible run before the test
        // checks it.
        run.idle(Duration.ofMillis(100));
        return engine;
    }

    private void hide(WallpaperService.Engine engine) {
        // Tears down in the reverse order of show: invisible, surface destroyed, engine destroyed.
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();
    }

    private static Object serviceOf(WallpaperService.Engine engine) {
        // this$0 is the synthetic field an inner-class engine keeps for its enclosing service.
        return ReflectionHelpers.getField(engine, "this$0");
    }

    private static Object parallaxImage(WallpaperService.Engine engine) {
        // Follows the engine's nested fields engine, then renderer, then parallaxImage.
        Object parallax = ReflectionHelpers.getField(engine, "engine");
        return ReflectionHelpers.getField(ReflectionHelpers.getField(parallax, "renderer"), "parallaxImage");
    }

    private static String unityMessages() {
        StringBuilder all = new StringBuilder();
        // All messages logged under UnityPlayer are joined by newlines, so one contains check
        // covers every message.
        ShadowLog.getLogsForTag("UnityPlayer").forEach(l -> all.append(l.msg).append('\n'));
        return all.toString();
    }

    private List<ScheduledAlarm> reminders() throws InterruptedException {
        AlarmManager alarms = run.app.getSystemService(AlarmManager.class);
        // Polls until at least 3 alarms are scheduled and returns all of them; callers check the
        // exact count.
        await(() -> shadowOf(alarms).getScheduledAlarms().size() >= 3);
        return shadowOf(alarms).getScheduledAlarms();
    }

    /** The catalogue's wallpaper with this key, as the app maps the API's item. */
    private static Wallpaper wallpaper(String key) throws Exception {
        String base = "http://127.0.0.1:" + API.server.port();
        // Each catalogue item is one line of stubs/apiserver/catalogue.json, found by the exact
        // text "key":"<key>" with no spaces.
        for (String line : Files.readAllLines(Path.of("stubs/apiserver/catalogue.json"))) {
            if (line.contains("\"key\":\"" + key + "\"")) {
                String json = line.trim().replaceAll(",$", "").replace("{base}", base);
                // The single item goes through the app's own API mapping, and the first mapped
                // wallpaper is returned.
                return (Wallpaper) ApiWallpaperKt.toWallpaperItem(
                        List.of(new Gson().fromJson(json, ApiItem.class)), true).get(0);
            }
        }
        // Fails the test when no catalogue line carries the key.
        throw new AssertionError("no " + key);
    }

    /** Runs the main looper (and gives background loads real time) until the condition holds. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 20 ms real sleep plus 100 ms of looper idling; the condition is
        // checked once more afterwards, so the assertion reflects the final state.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            run.idle(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }
}
