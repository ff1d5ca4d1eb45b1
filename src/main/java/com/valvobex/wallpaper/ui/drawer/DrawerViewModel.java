/*
 * Builds the navigation drawer's rows and turns taps on them into events. Each of ten
 * MutableLiveData objects is exposed under two field names. The first holds the row list, and the
 * rest receive Event objects. The constructor gives none of them a value, so nothing shows until
 * refreshDrawerItems runs. It loads icons and titles from the Application's resources and
 * publishes the list with setValue. Each entry's lambda captures the LiveData it fires and a
 * payload fixed when the row was built.
 */
package com.valvobex.wallpaper.ui.drawer;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import event.Event;

import java.util.ArrayList;

import kotlin.Unit;

public final class DrawerViewModel extends AndroidViewModel {

    /**
     * Each name pair refers to one MutableLiveData made in the constructor, so setting either name
     * reaches observers of both.
     */
    public final MutableLiveData firstLive;
    public final MutableLiveData first;
    public final MutableLiveData secondLive;
    public final MutableLiveData second;
    public final MutableLiveData thirdLive;
    public final MutableLiveData third;
    public final MutableLiveData fourthLive;
    public final MutableLiveData fourth;
    public final MutableLiveData fifthLive;
    public final MutableLiveData fifth;
    public final MutableLiveData sixthLive;
    public final MutableLiveData sixth;
    public final MutableLiveData seventhLive;
    public final MutableLiveData seventh;
    public final MutableLiveData eighthLive;
    public final MutableLiveData eighth;
    public final MutableLiveData ninthLive;
    public final MutableLiveData ninth;
    public final MutableLiveData tenthLive;
    public final MutableLiveData tenth;
    /** The drawer rows (first); DrawerListBinding copies them into the DrawerAdapter. */
    public final MutableLiveData items;

    /**
     * No LiveData gets an initial value here, so observers receive nothing until
     * refreshDrawerItems or a tap sets one.
     */
    public DrawerViewModel(Application application) {
        super(application);
        MutableLiveData firstLive;
        MutableLiveData secondLive;
        MutableLiveData thirdLive;
        MutableLiveData fourthLive;
        MutableLiveData fifthLive;
        MutableLiveData sixthLive;
        MutableLiveData seventhLive;
        MutableLiveData eighthLive;
        MutableLiveData ninthLive;
        MutableLiveData tenthLive;
        y_2.r(application, "application");
        this.firstLive = firstLive = new MutableLiveData();
        this.first = firstLive;
        this.secondLive = secondLive = new MutableLiveData();
        this.second = secondLive;
        this.thirdLive = thirdLive = new MutableLiveData();
        this.third = thirdLive;
        this.fourthLive = fourthLive = new MutableLiveData();
        this.fourth = fourthLive;
        this.fifthLive = fifthLive = new MutableLiveData();
        this.fifth = fifthLive;
        this.sixthLive = sixthLive = new MutableLiveData();
        this.sixth = sixthLive;
        this.seventhLive = seventhLive = new MutableLiveData();
        this.seventh = seventhLive;
        this.eighthLive = eighthLive = new MutableLiveData();
        this.eighth = eighthLive;
        this.ninthLive = ninthLive = new MutableLiveData();
        this.ninth = ninthLive;
        this.tenthLive = tenthLive = new MutableLiveData();
        this.tenth = tenthLive;
        this.items = firstLive;
    }

    // The event pairs under the names DrawerFragment observes; each carries an event.Event.
    public final MutableLiveData getOpenCoinsCenterEvent() { return second; }
    public final MutableLiveData getOpenMyDiyEvent() { return third; }
    public final MutableLiveData getShowRateUsEvent() { return fourth; }
    public final MutableLiveData getCloseDrawerEvent() { return fifth; }
    public final MutableLiveData getOpen4dPageEvent() { return sixth; }
    public final MutableLiveData getOpenLivePageEvent() { return seventh; }
    public final MutableLiveData getOpenGravityPageEvent() { return eighth; }
    public final MutableLiveData getOpenSubscribeEvent() { return ninth; }
    public final MutableLiveData getOpenDiyActionEvent() { return tenth; }

    /**
     * Rebuilds the rows: header, the entries, and the version line. A tapped entry sends its own
     * event, then the close event so the drawer shuts behind the opened page.
     */
    public final void refreshDrawerItems() {
        // The row order is the display order: header, three entries, divider, three entries,
        // divider, two entries, about row, twelve rows in all.
        ArrayList<DrawerItem> rows = new ArrayList<>();
        rows.add(new AvatarItem());
        rows.add(entry(R.drawable.ic_drawer_coins, R.string.drawer_coins_center, second, Unit.INSTANCE));
        rows.add(entry(R.drawable.ic_drawer_my_diy, R.string.drawer_my_diy, third, Unit.INSTANCE));
        // The DIY-create entry fires tenth, not fourth; the event slots do not follow display
        // order, so match rows through the getter names.
        rows.add(entry(R.drawable.ic_drawer_diy, R.string.drawer_diy_create, tenth, Unit.INSTANCE));
        rows.add(new DividerItem());
        rows.add(entry(R.drawable.ic_drawer_4d, R.string.drawer_4d, sixth, Unit.INSTANCE));
        rows.add(entry(R.drawable.ic_drawer_live, R.string.drawer_live, seventh, Unit.INSTANCE));
        rows.add(entry(R.drawable.ic_drawer_gravity, R.string.drawer_gravity, eighth, Unit.INSTANCE));
        rows.add(new DividerItem());
        // This payload is the value hasRemoveAds() returns when the rows are built, not when the
        // entry is tapped, so it changes only when refreshDrawerItems runs again.
        rows.add(entry(R.drawable.ic_drawer_subscribe, R.string.drawer_subscribe, ninth, SubscriptionState.hasRemoveAds()));
        rows.add(entry(R.drawable.ic_drawer_rate, R.string.drawer_rate_us, fourth, Unit.INSTANCE));
        // The about row shows the installed package's versionName, or an empty string if the
        // package lookup fails.
        rows.add(new AboutItem(versionName(getApplication())));
        // setValue replaces the whole list and, as LiveData requires, must run on the main thread.
        first.setValue(rows);
    }

    /**
     * The icon and title are resolved once, when the row is built, not on each bind.
     */
    private EntryItem entry(int iconRes, int titleRes, MutableLiveData event, Object payload) {
        // The lambda ignores its View argument and returns Unit, as Function1 requires.
        return new EntryItem(loadDrawable(this, iconRes), loadString(this, titleRes), view -> {
            // A new Event wraps the payload on every tap, so repeated taps each deliver a fresh
            // object.
            event.setValue(new Event<>(payload));
            fifth.setValue(new Event<>(Unit.INSTANCE));
            return Unit.INSTANCE;
        });
    }

    /**
     * getPackageInfo with flags 0 looks up this app's own package by its name.
     */
    private static String versionName(Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Loads through ContextCompat with the Application context, so the drawable is not tied to an
     * activity.
     */
    public static final Drawable loadDrawable(DrawerViewModel viewModel, int resId) {
        Application application = viewModel.getApplication();
        Object lock = androidx.core.app.i_2.a_4;
        return androidx.core.content.ContextCompat.getDrawable(application, resId);
    }

    public static final String loadString(DrawerViewModel viewModel, int resId) {
        // The cast expects the Application to be a WallpaperApplication; any other Application
        // class throws ClassCastException here.
        String string = ((WallpaperApplication) viewModel.getApplication()).getString(resId);
        y_2.q(string, "getString(...)");
        return string;
    }
}
