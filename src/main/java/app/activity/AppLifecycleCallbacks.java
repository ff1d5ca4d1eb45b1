/*
 * Tracks activity lifecycles for the application: it keeps ActivityTracker's list and resumed
 * reference current, counts created and started activities in WallpaperApplication fields, and
 * relaunches SplashActivity when the app returns from the background. onActivityStopped pushes the
 * stopped component onto pendingQueue, saves its intent in pendingIntent and lowers pendingCount;
 * at zero it sets isAgreedPrivacy false. The next onActivityStarted sets isBillingReady and starts
 * the splash only if several conditions hold: the activity was not freshly created, it matches the
 * queue head by class name and by the saved intent, it is not a detail or DIY screen, and no ad
 * activity is tracked. Destroying the last activity can log a theme icon event once.
 */
package app.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.misc.report.EventReporter;
import com.valvobex.wallpaper.ui.splash.SplashActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.text.StringsKt;

public final class AppLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Owner of every counter, flag, queue and intent that these callbacks read and write.
     */
    public final WallpaperApplication application;

    public AppLifecycleCallbacks(WallpaperApplication application) {
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        y_2.r(activity, "activity");
        y_2.r("AppContext create-------> " + activity, "msg");
        // The activity stays in the list until onActivityDestroyed removes it; hasAdActivity scans
        // this list.
        ActivityTracker.activities.add(activity);
        WallpaperApplication application = this.application;
        // activityCount is created minus destroyed activities; when it drops back to zero,
        // onActivityDestroyed runs the theme icon check.
        application.activityCount++;

        // A fresh create sets isGotoAgreePrivacyPage, so onActivityStarted returns early for a newly created
        // activity. Only a restart after onActivityStopped can reach the splash check.
        application.isBillingReady = false;
        application.isGotoAgreePrivacyPage = true;

        // Only logs for launcher entry intents with the MAIN action; it changes no state.
        if (activity.getIntent() != null && activity.getIntent().hasCategory("android.intent.category.LAUNCHER") && activity.getIntent().getAction() != null && y_2.g(activity.getIntent().getAction(), "android.intent.action.MAIN")) {
            y_2.r("-------> " + activity.getIntent().hasCategory("android.intent.category.LAUNCHER") + " " + activity.getIntent().getAction(), "msg");
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        y_2.r(activity, "activity");
        WallpaperApplication application = this.application;
        application.activityCount--;
        ArrayList arrayList = ActivityTracker.activities;
        w_2.h(arrayList);
        arrayList.remove(activity);
        // Matches by simple class name. pop removes the head, which onActivityStopped's push set
        // to the most recently stopped component, and the size check keeps pop off an empty list,
        // where it would throw NoSuchElementException.
        if (y_2.g(activity.getClass().getSimpleName(), "SplashActivity")) {
            LinkedList linkedList = application.pendingQueue;
            if (linkedList.size() > 0) {
                linkedList.pop();
            }
            application.pendingIntent = null;
        }

        if (application.activityCount == 0) {
            PreferenceUtils preferenceUtils = PreferenceUtils.INSTANCE;
            // Sets pref_theme_icon_finish before logging, so later zero counts skip this while
            // that preference stays true; the event carries pref_theme_unlock_count as a string.
            if (PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock", false)
                    && !PreferenceUtils.getBoolean("pref_theme_icon_finish", false)) {
                preferenceUtils.putBoolean("pref_theme_icon_finish", true);
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(PreferenceUtils.getValue("pref_theme_unlock_count")));
                EventReporter.logEvent(bundle, "w_theme_icon_activity", "get");
            }
        }

        y_2.r("AppContext onActivityDestroyed-------> " + activity.getComponentName(), "msg");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        y_2.r(activity, "activity");
        y_2.r("AppContext onActivityPaused-------> " + activity.getComponentName(), "msg");
        // Replaces the reference with a WeakReference to null rather than null itself, so after
        // any pause readers see a non-null reference whose get() returns null.
        WeakReference weakReference = ActivityTracker.currentActivityRef;
        if (weakReference != null) {
            weakReference.clear();
        }
        ActivityTracker.currentActivityRef = new WeakReference(null);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        y_2.r(activity, "activity");
        y_2.r("AppContext onActivityResumed-------> " + activity.getComponentName(), "msg");
        // Clearing the old reference first means code still holding it also sees null, not a
        // previously resumed activity.
        WeakReference weakReference = ActivityTracker.currentActivityRef;
        if (weakReference != null) {
            weakReference.clear();
        }
        ActivityTracker.currentActivityRef = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        y_2.r(activity, "activity");
        y_2.r(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        y_2.r(activity, "activity");
        y_2.r("AppContext onActivityStarted-------> " + activity.getComponentName(), "msg");

        WallpaperApplication app = this.application;
        // pendingCount counts started minus stopped activities. isAgreedPrivacy turns false when the
        // count reaches zero, so this branch runs on the first start after the app went to the
        // background, and it arms isBillingReady.
        app.pendingCount++;
        if (!app.isAgreedPrivacy) {
            app.isAgreedPrivacy = true;
            app.isBillingReady = true;
            y_2.r("AppContext------->\u5904\u4e8e\u524d\u53f0 " + activity.getComponentName(), "msg");
        }

        // peek returns null on an empty queue, which ends the method below; otherwise it gives the
        // most recently stopped component.
        ComponentName adComponentName = (ComponentName) app.pendingQueue.peek();

        // The guards run in order: the check must be armed by a background return, the activity
        // must not be freshly created, a stopped component must be recorded, and no ad activity
        // may be tracked.
        if (!app.isBillingReady) {
            return;
        }
        if (app.isGotoAgreePrivacyPage) {
            return;
        }
        if (adComponentName == null || ActivityTracker.hasAdActivity()) {
            return;
        }

        String activityName = activity.getComponentName().getClassName();
        y_2.q(activityName, "getClassName(...)");
        boolean detailsScreen;
        // These screens never get the splash; matching is by substring, so any class name
        // containing one of these names also counts.
        if(!TextUtils.isEmpty(activityName)&&StringsKt.contains(activityName,"WallpaperDetailActivity",false)){
            detailsScreen=true;
        }else if(StringsKt.contains(activityName,"WallpaperDetailTestActivity",false)){
            detailsScreen=true;
        }else if(StringsKt.contains(activityName,"DiyPreviewActivity",false)){
            detailsScreen=true;
        }else if(StringsKt.contains(activityName,"DiyChoseBgActivity",false)){
            detailsScreen=true;
        }else if(StringsKt.contains(activityName,"CropActivity",false)){
            detailsScreen=true;
        }else if(StringsKt.contains(activityName,"DiyActionActivity",false)){
            detailsScreen=true;
        }else if(StringsKt.contains(activityName,"DiyGravityActivity",false)){
            detailsScreen=true;
        }else if(StringsKt.contains(activityName,"DiyParallaxActivity",false)){
            detailsScreen=true;
        }else {
            detailsScreen=false;
        }
        boolean canShowSdk = !detailsScreen;

        if (!canShowSdk) {
            return;
        }
        // The splash opens only over the same activity class that was last stopped, compared by
        // full class name.
        if (!y_2.g(adComponentName.getClassName(), activity.getComponentName().getClassName())) {
            return;
        }
        // Continues only when both intents are null or both are the same Intent object by
        // reference; intents with equal contents but different identity return here.
        if ((activity.getIntent() == null || activity.getIntent() != app.pendingIntent) && (activity.getIntent() != null || app.pendingIntent != null)) {
            return;
        }
        y_2.r("show Splash " + adComponentName, "msg");
        // Disarms isBillingReady so that later starts in this foreground period cannot launch the
        // splash again.
        app.isBillingReady = false;

        Context appContext = WallpaperApplication.Companion.getInstance();
        Context context = NetworkUtils.getContext();
        // The splash is started from the NetworkUtils context, not from the started activity.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        NetworkUtils.getContext().startActivity(intent);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        y_2.r(activity, "activity");
        WallpaperApplication app = this.application;
        // Clearing isGotoAgreePrivacyPage lets the next start of this activity, without a re-create, reach the
        // splash check.
        app.isGotoAgreePrivacyPage = false;
        // push adds at the head of the LinkedList, so onActivityStarted's peek and
        // onActivityDestroyed's pop see this latest entry; in this code, entries leave the queue
        // only when a SplashActivity is destroyed.
        app.pendingQueue.push(activity.getComponentName());
        app.pendingIntent = activity.getIntent();
        y_2.r("AppContext onActivityStopped-------> " + activity.getComponentName(), "msg");
        // With one activity, starting it gives a count of 1 and stopping it gives 0, which sets
        // isAgreedPrivacy false for the next start.
        app.pendingCount--;
        if (app.pendingCount == 0) {
            app.isAgreedPrivacy = false;
            System.currentTimeMillis();
        }
    }
}
