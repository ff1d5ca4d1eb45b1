package com.valvobex.wallpaper.ui.drawer;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.o0_2;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.WallpaperApplication;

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
    }

    /**
     * Resolved with the application as context, so the view model holds no activity reference.
     */
    public static final Drawable loadDrawable(DrawerViewModel viewModel, int resId) {
        Application application = viewModel.getApplication();
        Object lock = androidx.core.app.i_2.a_4;
        return p.c_2.b(application, resId);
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
