/*
 * Drives the DIY wallpaper flows end to end under Robolectric: choosing a type, picking a
 * background, cropping, editing, previewing, saving, applying and uploading. Screens are started
 * through AppRun, and each next screen is reached by waiting for an intent whose component names
 * the expected class. State is handed between screens through AppCache entries that are set before
 * the matching screen starts. Small helpers build on each other: tapRow lays out a list and clicks
 * a row, chooseBackground uses it on the type chooser, and saveParallax and
 * applyAsMyWallpapersDoes chain these into longer flows. Gallery and video picks are answered by
 * feeding results to ShadowActivity, and uploads are checked by reading the folders that API's
 * server writes.
 */
package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cache.AppCache;
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService;
import com.valvobex.gwp.GravityWallpaperService;
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.diy.apply.DiyApplyDialogFragment;
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity;
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity;
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity;
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper;
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity;
import com.valvobex.wallpaper.ui.main.MainActivity;
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

/** DIY: type chooser → background → crop → editor → preview → save → complete, and apply. */
@RunWith(RobolectricTestRunner.class)
public class DiyTest {
    /**
     * JUnit requires a class rule to be a public static field, and it wraps the whole class, so
     * every test here shares one server.
     */
    @ClassRule
    public static final StandIn API = new StandIn();
    /**
     * A fresh AppRun is created for each test instance and closed in close().
     */
    private final AppRun run = new AppRun();

    @Before
    public void grantPhotos() {
        // Photo reading is granted before every test; the video test grants READ_MEDIA_VIDEO on
        // its own.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void close() {
        // @After runs whether the test passed or failed, so the next test does not start with
        // activities left open by this one.
        run.close();
    }

    /**
     * Polls up to 500 times, waiting up to 100 ms each time, so it gives up after about 50 s.
     * Intents with no component, such as action-only ones, and intents for other classes are
     * passed over. Only an intent whose class name matches is started and returned.
     */
    private Activity await(Class<?> type) throws Exception {
        for (int i = 0; i < 500; i++) {
            Intent next = run.awaitStarted(Duration.ofMillis(100));
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return run.start(next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The screen's list, laid out as a phone shows it once it has more than n rows. */
    private RecyclerView list(Activity screen, int n) throws InterruptedException {
        // Waits until the adapter has more than n items, up to 500 settles of 100 ms. It then
        // measures and lays out the list at exactly 1080×1920, because a RecyclerView binds no
        // view holders until it has been laid out. If the count never grows past n, the list is
        // still laid out and returned.
        RecyclerView list = Screens.find(screen, "recycler_list");
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() <= n; i++) {
            run.settle(100);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void tapRow(Activity screen, int n) throws InterruptedException {
        // n is an adapter position. The list is first waited on until position n exists.
        View row = list(screen, n).findViewHolderForAdapterPosition(n).itemView;
        (row.isClickable() ? row : Screens.first(row, androidx.cardview.widget.CardView.class)).performClick();
        run.settle(200);
    }

    /**
     * type is the row position in the chooser. The tests use 1 for photo, 2 for video, 3 for
     * parallax and 4 for gravity.
     */
    private Activity chooseBackground(int type) throws Exception {
        // put takes the value first and the key second, as the other calls show, so this stores
        // "navi" under "source" before the chooser starts.
        AppCache.INSTANCE.put("navi", "source");
        Activity action = run.start(new Intent(run.app, DiyActionActivity.class));
        tapRow(action, type);
        return await(DiyChoseBgActivity.class);
    }

    /** Chooser → Parallax → the first preset background → editor → preview → save; the saved item. */
    private DiyWallpaper saveParallax() throws Exception {
        // Row 0 of the background list is the gallery entry, as galleryPhotoIsCroppedThenPreviewed
        // shows, so row 1 is the first preset.
        tapRow(chooseBackground(3), 1);
        Activity editor = await(DiyParallaxActivity.class);
        // Gives the editor a full second to settle before its control is tapped.
        run.settle(1000);
        tap(editor, "tv_diy_control");
        DiyPreviewActivity preview = (DiyPreviewActivity) await(DiyPreviewActivity.class);
        tap(preview, "tv_positive");
        await(DiyCompleteActivity.class);
        // The view model of the preview activity still holds the saved item after the complete
        // screen opens, so its folder path can be read here.
        assertNotNull("saved into its own folder", preview.getViewModel().wallpaper.getFolderPath());
        return preview.getViewModel().wallpaper;
    }

    private void tap(Activity screen, String id) throws InterruptedException {
        Screens.find(screen, id).performClick();
        run.settle(300);
    }

    /** Opens the saved wallpaper's preview as My wallpapers does, then taps apply and "set as wallpaper". */
    private void applyAsMyWallpapersDoes(DiyWallpaper saved) throws Exception {
        // Caches the item and preview mode 2 before the preview starts, as the app does when the
        // preview is opened from My wallpapers.
        AppCache.INSTANCE.put(saved, "diy_wallpaper");
        AppCache.INSTANCE.put(2, "diy_preview_mode");
        FragmentActivity preview = (FragmentActivity) run.start(new Intent(run.app, DiyPreviewActivity.class));
        tap(preview, "tv_apply");
        // The apply dialog is found among the fragments of the preview. Its button is looked up by
        // resource name, because the test has no generated id for it. If no DiyApplyDialogFragment
        // is attached, nothing is clicked.
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiyApplyDialogFragment) {
                f.requireView().findViewById(preview.getResources()
                        .getIdentifier("set_as_wallpaper_tv", "id", preview.getPackageName())).performClick();
            }
        }
        run.settle(1000);
    }

    @Test
    public void drawerRowOpensTheChooserWithTheTypesTheFlagsAllow() throws Exception {
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        Screens.drawerRow(main, "Create DIY wallpaper").performClick();
        Activity action = await(DiyActionActivity.class);
        // Waits for more than 4 rows before the screen is described.
        list(action, 4);
        String shown = String.join("\n", Screens.describe(action));
        for (String type : new String[] {"Photo", "Video", "Parallax", "Gravity"}) {
            // Each type must appear as a quoted text in the description of the screen, so a
            // partial match inside a longer label does not count.
            assertTrue(type, shown.contains("\"" + type + "\""));
        }
    }

    @Test
    public void presetPhotoIsSavedAndCompleteOpensMyWallpapersOnDiy() throws Exception {
        run.start(new Intent(run.app, MainActivity.class));
        // A photo preset goes straight from the background list to the preview, with no editor in
        // between.
        tapRow(chooseBackground(1), 1);
        DiyPreviewActivity preview = (DiyPreviewActivity) await(DiyPreviewActivity.class);
        tap(preview, "tv_positive");
        Activity complete = await(DiyCompleteActivity.class);
        DiyWallpaper saved = preview.getViewModel().wallpaper;
        // The image URL is a file URI, so the parent folder of its path shows where the photo was
        // copied.
        assertTrue("photo in diy/photo", new File(Uri.parse(saved.getImgUrl()).getPath()).getParent().endsWith("diy/photo"));
        // diy_resources.json must exist under the diy folder once the save is done.
        assertTrue(new File(DiyFileHelper.INSTANCE.getDiyDir("diy"), "diy_resources.json").exists());
        tap(complete, "tv_positive");
        await(MyWallpaperActivity.class);

        // Applying a photo sets a bitmap as the system wallpaper rather than starting a picker.
        applyAsMyWallpapersDoes(saved);
        assertNotNull("home screen wallpaper",
                shadowOf(WallpaperManager.getInstance(run.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** Answers the host's gallery pick with a photo, crops it as is and hands the crop back to the host. */
    private void pickAndCrop(Activity host) throws Exception {
        File photo = new File(run.app.getCacheDir(), "picked.png");
        // A 90×160 RGB image is enough for the crop screen to load.
        ImageIO.write(new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", photo);
        ShadowActivity shadow = shadowOf(host);
        // getNextStartedActivityForResult returns the gallery request that the host started, and
        // the result answers it with the file URI of the photo.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Activity crop = await(CropActivity.class);
        // The photo decodes on a background thread, and the crop saves on one.
        android.widget.ImageView image = Screens.first(crop.getWindow().getDecorView(), com.yalantis.ucrop.view.GestureCropImageView.class);
        // Waits up to 500 settles of 100 ms for the drawable to appear, because the wheel can only
        // rotate a loaded image.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            run.settle(100);
        }
        // Dragging the rotation wheel a quarter of its width turns the image by 45 degrees.
        tap(crop, "iv_menu_rotation");
        View wheel = Screens.find(crop, "rotation_wheel_view");
        long now = android.os.SystemClock.uptimeMillis();
        // A press at x = 0 and a move to x = width/4 on the wheel. For example, on a 400 px wide
        // wheel the move is 100 px, and the angle checked is 45° ± 1°.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, wheel.getWidth() / 4f, 1, 0));
        assertEquals(45f, ((com.yalantis.ucrop.view.GestureCropImageView) image).getCurrentAngle(), 1f);
        tap(crop, "tv_diy_control");
        // The crop finishes only after its background save completes, so this polls isFinishing.
        for (int i = 0; i < 500 && !crop.isFinishing(); i++) {
            run.settle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // This next request is the one that started CropActivity. Its result, taken from the crop,
        // is handed back to the host as if the crop had returned it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        run.settle(1000);
    }

    /** The live wallpaper picker intent the app started last, or null. */
    private Intent picker() {
        Intent picker = null;
        // Drains every activity intent the app has started. It keeps the last one with the
        // live-wallpaper change action, and returns null if there was none.
        for (Intent i; (i = shadowOf(run.app).getNextStartedActivity()) != null; ) {
            picker = WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(i.getAction()) ? i : picker;
        }
        return picker;
    }

    @Test
    public void galleryPhotoIsCroppedThenPreviewed() throws Exception {
        Activity background = chooseBackground(1);
        tapRow(background, 0);
        pickAndCrop(background);
        DiyPreviewActivity preview = (DiyPreviewActivity) await(DiyPreviewActivity.class);
        // A crop result is saved under a crop folder, so the preview must be showing that file
        // rather than the picked photo.
        assertTrue(preview.getViewModel().wallpaper.getImgUrl().contains("/crop/"));
    }

    @Test
    public void aPickedVideoGoesToThePreviewAndAnUnsupportedFormatIsRefused() throws Exception {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        AppCache.INSTANCE.put("navi", "source");
        Activity action = run.start(new Intent(run.app, DiyActionActivity.class));
        // The video row opens a system picker directly rather than the background screen.
        tapRow(action, 2);
        ShadowActivity shadow = shadowOf(action);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        File text = new File(run.app.getCacheDir(), "clip.txt");
        Files.writeString(text.toPath(), "not a video");
        // A text file with a .txt name is refused, with the video-format toast.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        run.settle(500);
        assertEquals(action.getString(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.string.diy_action_select_video_format_fail),
                ShadowToast.getTextOfLatestToast());

        // The same row is tapped again for a second pick. 1024 zero bytes named clip.mp4 are
        // accepted and shown in the preview.
        tapRow(action, 2);
        File clip = new File(run.app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[1024]);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        DiyPreviewActivity preview = (DiyPreviewActivity) await(DiyPreviewActivity.class);
        // The preview keeps the picked URI unchanged as its video URL.
        assertEquals(Uri.fromFile(clip).toString(), ((DiyVideoWallpaper) preview.getViewModel().wallpaper).getVideoUrl());
    }

    @Test
    public void aVideoWhoseSourceCannotBeCopiedIsSavedPointingAtItsOwnFile() throws Exception {
        File clip = new File(run.app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[1024]);
        DiyVideoWallpaper video = new DiyVideoWallpaper();
        video.setVideoUrl(Uri.fromFile(clip).toString());
        // The content URI has nothing behind it in the test, so only the file under the video URL
        // can be saved.
        video.setContentUri("content://media/external/video/media/7");
        // The type, item and preview mode 0 are cached before the preview is started directly,
        // with no chooser involved.
        AppCache.INSTANCE.put(2, "diy_type");
        AppCache.INSTANCE.put(video, "diy_wallpaper");
        AppCache.INSTANCE.put(0, "diy_preview_mode");
        DiyPreviewActivity preview = (DiyPreviewActivity) run.start(new Intent(run.app, DiyPreviewActivity.class));
        tap(preview, "tv_positive");
        await(DiyCompleteActivity.class);
        String saved = ((DiyVideoWallpaper) preview.getViewModel().wallpaper).getVideoUrl();
        // Whatever URL the save stored, it must point at a file that exists.
        assertTrue(saved, new File(Uri.parse(saved).getPath()).exists());
    }

    @Test
    public void unreadableSourceEndsTheCropWithItsError() throws Exception {
        // missing.png is never written, so the source handed to the crop screen cannot be read.
        Intent intent = retrofit2.a.J(run.app, "", "Next",
                Uri.fromFile(new File(run.app.getCacheDir(), "missing.png")), DiyFileHelper.INSTANCE.createCropUri());
        Activity crop = run.start(intent);
        run.settle(1000);
        assertEquals(47, shadowOf(crop).getResultCode());
        // The error text comes back as the error_message extra of the result intent.
        assertNotNull(shadowOf(crop).getResultIntent().getStringExtra("error_message"));
    }

    @Test
    public void parallaxEditorReachesPreviewAndApplyAsksForTheLiveWallpaper() throws Exception {
        applyAsMyWallpapersDoes(saveParallax());
        // The live-wallpaper picker must name the parallax service as the component to apply.
        ComponentName service = picker().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(ParallaxWallpaperService.class.getName(), service.getClassName());
    }

    @Test
    public void gravityEditorNeedsAnElementThenReachesPreviewAndApplyAsksForTheLiveWallpaper() throws Exception {
        // Row 4 is the gravity type, and row 1 is the first preset background.
        tapRow(chooseBackground(4), 1);
        Activity editor = await(DiyGravityActivity.class);
        run.settle(1000);
        tap(editor, "tv_diy_control");
        // Continuing with no element added is refused with this toast, and no preview is started.
        assertEquals("Add at least one element first", ShadowToast.getTextOfLatestToast());
        tap(editor, "add_element");
        // Adding an element opens a gallery pick on the editor itself, and the crop result comes
        // back to the editor.
        pickAndCrop(editor);
        tap(editor, "tv_diy_control");
        DiyPreviewActivity preview = (DiyPreviewActivity) await(DiyPreviewActivity.class);
        tap(preview, "tv_positive");
        await(DiyCompleteActivity.class);

        applyAsMyWallpapersDoes(preview.getViewModel().wallpaper);
        ComponentName service = picker().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(GravityWallpaperService.class.getName(), service.getClassName());
    }

    /** The stand-in's stored upload whose name field is title, or null. */
    private File stored(String title) throws Exception {
        // listFiles returns null when the upload folder does not exist, so it is treated as empty.
        File[] dirs = API.server.uploadDir().listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            File name = new File(dir, "name.txt");
            // A folder still named .part is being written and is renamed when complete.
            if (!dir.getName().endsWith(".part") && name.exists() && Files.readString(name.toPath()).equals(title)) {
                return dir;
            }
        }
        return null;
    }

    /** Opens the upload screen for the saved item as nav_main's to_wallpaper_upload does; returns the screen. */
    private DiyUploadActivity openUpload(FragmentActivity main, DiyWallpaper saved) throws Exception {
        // The upload screen takes its item from the cache, so the item is stored first.
        AppCache.INSTANCE.put(saved, "diy_wallpaper");
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(
                main.getResources().getIdentifier("host", "id", main.getPackageName()));
        // The action and the host fragment are looked up by resource name. Navigating through the
        // NavController starts the upload screen exactly as the navigation graph defines it.
        host.getNavController().navigate(main.getResources().getIdentifier("to_wallpaper_upload", "id", main.getPackageName()));
        return (DiyUploadActivity) await(DiyUploadActivity.class);
    }

    /** Fills in the title and designer, uploads, and returns the folder the stand-in stored it in. */
    private File post(DiyUploadActivity upload, String title) throws Exception {
        ((EditText) Screens.find(upload, "titleET")).setText(title);
        ((EditText) Screens.find(upload, "designerET")).setText("Ada");
        Screens.find(upload, "uploadBtn").performClick();
        // The zip and the post run on real background threads: wait up to 15 s of real time.
        for (long end = System.nanoTime() + 15_000_000_000L; stored(title) == null && System.nanoTime() < end; ) {
            run.settle(100);
        }
        File dir = stored(title);
        if (dir == null) {
            // On timeout, the failure message lists every request the server saw, and every
            // throwable logged under the Crashlytics tag, to show where the upload stopped.
            StringBuilder seen = new StringBuilder("upload not stored; the stand-in saw:");
            API.server.requests().forEach(r -> seen.append(' ').append(r.method()).append(' ').append(r.path()));
            org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseCrashlytics").forEach(l -> seen.append("; app error: ").append(l.throwable));
            fail(seen.toString());
        }
        // The designer field is stored as author.txt.
        assertEquals("Ada", Files.readString(new File(dir, "author.txt").toPath()));
        return dir;
    }

    /** Upload: the button waits for both fields; a saved parallax item is zipped and posted. */
    @Test
    public void savedParallaxIsZippedAndPostedWithTitleAndDesigner() throws Exception {
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        DiyUploadActivity upload = openUpload(main, saveParallax());
        Button button = Screens.find(upload, "uploadBtn");
        // The button stays disabled until both the title and the designer are filled in.
        assertFalse("both fields empty", button.isEnabled());
        ((EditText) Screens.find(upload, "titleET")).setText("x");
        assertFalse("designer empty", button.isEnabled());
        // System.nanoTime makes the title unique, so stored() finds only this upload.
        File dir = post(upload, "My parallax " + System.nanoTime());
        // The archive is stored under a name starting with parallax_, and its first match must
        // contain config.json.
        File[] zips = dir.listFiles((d, n) -> n.startsWith("parallax_"));
        try (ZipFile zip = new ZipFile(zips[0])) {
            assertNotNull(zip.getEntry("config.json"));
        }
    }

    @Test
    public void savedPhotoIsPostedAsItsImage() throws Exception {
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        tapRow(chooseBackground(1), 1);
        DiyPreviewActivity preview = (DiyPreviewActivity) await(DiyPreviewActivity.class);
        tap(preview, "tv_positive");
        await(DiyCompleteActivity.class);
        File dir = post(openUpload(main, preview.getViewModel().wallpaper), "My photo " + System.nanoTime());
        String image = new File(Uri.parse(preview.getViewModel().wallpaper.getImgUrl()).getPath()).getName();
        // The posted file is named after the saved image file, so exactly one file must start with
        // that name and hold some bytes.
        File[] posted = dir.listFiles((d, n) -> n.startsWith(image));
        assertTrue(image + " posted", posted.length == 1 && posted[0].length() > 0);
    }
}
