package com.valvobex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cache.AppCache;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity;
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity;
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity;
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity;
import com.valvobex.wallpaper.ui.main.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipFile;

/** DIY upload: a saved parallax item, opened through nav_main's to_wallpaper_upload, is zipped and posted. */
@RunWith(RobolectricTestRunner.class)
public class DiyUploadTest {
    @ClassRule
    public static final StandIn API = new StandIn();
    private final AppRun run = new AppRun();

    @After
    public void close() {
        run.close();
    }

    private Activity await(Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            Intent next = run.awaitStarted(Duration.ofMillis(100));
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return run.start(next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(10);
            run.idle(Duration.ofMillis(100));
        }
    }

    private void tapRow(Activity screen, int n) throws InterruptedException {
        RecyclerView list = Screens.find(screen, "recycler_list");
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() <= n; i++) {
            settle(100);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(n).itemView;
        (row.isClickable() ? row : Screens.first(row, androidx.cardview.widget.CardView.class)).performClick();
        settle(200);
    }

    private void tap(Activity screen, String id) throws InterruptedException {
        Screens.find(screen, id).performClick();
        settle(300);
    }

    /** The stand-in's stored upload whose name field is title, or null. */
    private File stored(String title) throws Exception {
        File[] dirs = API.server.uploadDir().listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            File name = new File(dir, "name.txt");
            if (name.exists() && Files.readString(name.toPath()).equals(title)) {
                return dir;
            }
        }
        return null;
    }

    @Test
    public void savedParallaxIsZippedAndPostedWithTitleAndDesigner() throws Exception {
        FragmentActivity main = (FragmentActivity) run.start(new Intent(run.app, MainActivity.class));
        AppCache.INSTANCE.put("navi", "source");
        tapRow(run.start(new Intent(run.app, DiyActionActivity.class)), 3);
        tapRow(await(DiyChoseBgActivity.class), 1);
        Activity editor = await(DiyParallaxActivity.class);
        settle(1000);
        tap(editor, "tv_diy_control");
        DiyPreviewActivity preview = (DiyPreviewActivity) await(DiyPreviewActivity.class);
        tap(preview, "tv_positive");
        await(DiyCompleteActivity.class);

        AppCache.INSTANCE.put(preview.getViewModel().wallpaper, "diy_wallpaper");
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(
                main.getResources().getIdentifier("host", "id", main.getPackageName()));
        host.getNavController().navigate(main.getResources().getIdentifier("to_wallpaper_upload", "id", main.getPackageName()));
        DiyUploadActivity upload = (DiyUploadActivity) await(DiyUploadActivity.class);
        Button button = Screens.find(upload, "uploadBtn");
        assertFalse("both fields empty", button.isEnabled());
        String title = "My parallax " + System.nanoTime();
        ((EditText) Screens.find(upload, "titleET")).setText(title);
        assertFalse("designer empty", button.isEnabled());
        ((EditText) Screens.find(upload, "designerET")).setText("Ada");
        assertTrue(button.isEnabled());
        button.performClick();
        for (int i = 0; i < 50 && stored(title) == null; i++) {
            settle(100);
        }
        File dir = stored(title);
        assertNotNull("upload stored", dir);
        assertEquals("Ada", Files.readString(new File(dir, "author.txt").toPath()));
        File[] zips = dir.listFiles((d, n) -> n.startsWith("parallax_"));
        try (ZipFile zip = new ZipFile(zips[0])) {
            assertNotNull(zip.getEntry("config.json"));
        }
    }
}
