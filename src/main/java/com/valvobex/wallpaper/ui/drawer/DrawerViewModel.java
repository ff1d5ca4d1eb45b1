package com.valvobex.wallpaper.ui.drawer;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.o0_2;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import event.Event;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Each numbered pair of fields refers to one instance, so a write through either name is seen
 * through the other.
 */
public final class DrawerViewModel extends AndroidViewModel {

    public final o0_2 firstLive;
    public final o0_2 first;
    public final o0_2 secondLive;
    public final o0_2 second;
    public final o0_2 thirdLive;
    public final o0_2 third;
    public final o0_2 fourthLive;
    public final o0_2 fourth;
    public final o0_2 fifthLive;
    public final o0_2 fifth;
    public final o0_2 sixthLive;
    public final o0_2 sixth;
    public final o0_2 seventhLive;
    public final o0_2 seventh;
    public final o0_2 eighthLive;
    public final o0_2 eighth;
    public final o0_2 ninthLive;
    public final o0_2 ninth;
    public final o0_2 tenthLive;
    public final o0_2 tenth;
    /** The drawer rows (first); DrawerListBinding copies them into the DrawerAdapter. */
    public final o0_2 items;

    /**
     * Each pair is assigned the same new instance, so the "Live" and plain names are aliases, not
     * copies.
     */
    public DrawerViewModel(Application application) {
        super(application);
        o0_2 firstLive;
        o0_2 secondLive;
        o0_2 thirdLive;
        o0_2 fourthLive;
        o0_2 fifthLive;
        o0_2 sixthLive;
        o0_2 seventhLive;
        o0_2 eighthLive;
        o0_2 ninthLive;
        o0_2 tenthLive;
        y_2.r(application, "application");
        this.firstLive = firstLive = new o0_2();
        this.first = firstLive;
        this.secondLive = secondLive = new o0_2();
        this.second = secondLive;
        this.thirdLive = thirdLive = new o0_2();
        this.third = thirdLive;
        this.fourthLive = fourthLive = new o0_2();
        this.fourth = fourthLive;
        this.fifthLive = fifthLive = new o0_2();
        this.fifth = fifthLive;
        this.sixthLive = sixthLive = new o0_2();
        this.sixth = sixthLive;
        this.seventhLive = seventhLive = new o0_2();
        this.seventh = seventhLive;
        this.eighthLive = eighthLive = new o0_2();
        this.eighth = eighthLive;
        this.ninthLive = ninthLive = new o0_2();
        this.ninth = ninthLive;
        this.tenthLive = tenthLive = new o0_2();
        this.tenth = tenthLive;
        this.items = firstLive;
    }

    // The event pairs under the names DrawerFragment observes; each carries an event.Event.
    public final o0_2 getOpenCoinsCenterEvent() { return second; }
    public final o0_2 getOpenMyDiyEvent() { return third; }
    public final o0_2 getShowRateUsEvent() { return fourth; }
    public final o0_2 getCloseDrawerEvent() { return fifth; }
    public final o0_2 getOpen4dPageEvent() { return sixth; }
    public final o0_2 getOpenLivePageEvent() { return seventh; }
    public final o0_2 getOpenGravityPageEvent() { return eighth; }
    public final o0_2 getOpenSubscribeEvent() { return ninth; }
    public final o0_2 getOpenDiyActionEvent() { return tenth; }

    /**
     * Rebuilds the rows: header, the entries, and the version line. A tapped entry sends its own
     * event, then the close event so the drawer shuts behind the opened page.
     */
    public final void refreshDrawerItems() {
        ArrayList<DrawerItem> rows = new ArrayList<>();
        rows.add(new AvatarItem());
        rows.add(entry(R.drawable.ic_drawer_coins, R.string.drawer_coins_center, second, Unit.INSTANCE));
        rows.add(entry(R.drawable.ic_drawer_my_diy, R.string.drawer_my_diy, third, Unit.INSTANCE));
        rows.add(entry(R.drawable.ic_drawer_diy, R.string.drawer_diy_create, tenth, Unit.INSTANCE));
        rows.add(new DividerItem());
        rows.add(entry(R.drawable.ic_drawer_4d, R.string.drawer_4d, sixth, Unit.INSTANCE));
        rows.add(entry(R.drawable.ic_drawer_live, R.string.drawer_live, seventh, Unit.INSTANCE));
        rows.add(entry(R.drawable.ic_drawer_gravity, R.string.drawer_gravity, eighth, Unit.INSTANCE));
        rows.add(new DividerItem());
        rows.add(entry(R.drawable.ic_drawer_subscribe, R.string.drawer_subscribe, ninth, SubscriptionState.hasRemoveAds()));
        rows.add(entry(R.drawable.ic_drawer_rate, R.string.drawer_rate_us, fourth, Unit.INSTANCE));
        rows.add(new AboutItem(versionName(getApplication())));
        first.j(rows);
    }

    private EntryItem entry(int iconRes, int titleRes, o0_2 event, Object payload) {
        return new EntryItem(loadDrawable(this, iconRes), loadString(this, titleRes), view -> {
            event.j(new Event<>(payload));
            fifth.j(new Event<>(Unit.INSTANCE));
            return Unit.INSTANCE;
        });
    }

    private static String versionName(Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Resolved with the application as context, so the view model holds no activity reference.
     */
    public static final Drawable loadDrawable(DrawerViewModel viewModel, int resId) {
        Application application = viewModel.getApplication();
        Object lock = androidx.core.app.i_2.a_4;
        return androidx.core.content.ContextCompat.getDrawable(application, resId);
    }

    /**
     * Casts the application to WallpaperApplication, and throws ClassCastException if the running
     * Application is any other class.
     */
    public static final String loadString(DrawerViewModel viewModel, int resId) {
        String string = ((WallpaperApplication) viewModel.getApplication()).getString(resId);
        y_2.q(string, "getString(...)");
        return string;
    }
}
