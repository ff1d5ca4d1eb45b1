/*
 * Wraps another AdItem so that loading, caching and readiness all come from the delegate, while
 * events are reported to this loader's own listener list under its own oid. load registers
 * loadListener on the delegate before loading it. showAd takes the delegate's cache, shows it with
 * delegateListener and keeps a weak reference to the activity, so that LoadListenerAdapter can
 * reload the delegate after the ad is shown or closed. A failed show logs analytics events when
 * AdRegistry.analytics is set. removeAdLoadListeners detaches from the delegate and drops all
 * local listeners.
 */
package com.valvobex.ad.loader;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

import adcore.AdItem;
import ads.AdRegistry;

import adrender.AdRenderer;
import adlistener.BaseAdListener;

import app.ads.model.AdHolder;
import app.ads.model.AdId;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Ad loader that delegates loading and showing to another loader while reporting
 * events to its own listeners under its own oid.
 */
public final class ProxyAdLoader extends AdItem {

    public final String oid;
    public final AdItem delegate;
    /**
     * Kind 1 adapter passed to cache.show, so show, close and reward callbacks reach the listeners
     * below and trigger delegate reloads.
     */
    public final LoadListenerAdapter delegateListener;
    public final ArrayList<BaseAdListener> listeners;
    /**
     * Added to the delegate on every load and removed from it in removeAdLoadListeners.
     */
    public final AdCallbackRouter loadListener;

    /**
     * Null until the first successful showAd. It is held weakly so a finished activity can be
     * collected, after which reloads are skipped.
     */
    public WeakReference<Activity> activityRef;

    public ProxyAdLoader(String oid, AdItem delegate) {
        super(oid);
        y_2.r(oid, "oid");
        this.oid = oid;
        this.delegate = delegate;
        this.delegateListener = new LoadListenerAdapter(this, 1);
        this.listeners = new ArrayList<>();
        this.loadListener = new AdCallbackRouter(this, 0);
    }

    @Override
    public AdModel getCache() {
        return delegate.getCache();
    }

    @Override
    public String getOid() {
        return oid;
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public boolean load(Activity activity) {
        y_2.r(activity, "activity");
        if (kotlin.reflect.y_2.j) {
            String message = oid + " load delegating to " + delegate.getOid();
            b0_2.k(message);
        }
        // Registration comes before load, so any callback the delegate fires during load is
        // already routed.
        delegate.addAdLoadListener(loadListener);
        return delegate.load(activity);
    }

    @Override
    public AdHolder show(ViewGroup viewGroup, AdRenderer renderer) {
        y_2.r(viewGroup, "viewGroup");
        AdModel cache = delegate.getCache();
        // When the delegate has nothing cached there is nothing to render, and callers get null.
        if (cache == null) {
            return null;
        }
        if (kotlin.reflect.y_2.j) {
            StringBuilder sb = new StringBuilder();
            sb.append(oid).append(" show delegating to ").append(delegate.getOid());
            String message = sb.toString();
            b0_2.k(message);
        }
        // The third argument is null, so no listener of this proxy is attached on this render
        // path.
        return cache.render(viewGroup, renderer, null);
    }

    @Override
    public boolean showAd(Activity activity) {
        boolean isMax;
        y_2.r(activity, "activity");
        AdModel cache = getCache();
        // A missing cache fails the show and logs a no_cache event that carries this proxy's oid.
        if (cache == null) {
            if (kotlin.reflect.y_2.j) {
                StringBuilder sb = new StringBuilder();
                sb.append(oid).append(" failed to show: no shared cache from ").append(delegate.getOid());
                String message = sb.toString();
                b0_2.f(message);
            }
            y_2.r(oid, "oid");
            Bundle bundle = new Bundle();
            bundle.putString("oid", oid);
            if (AdRegistry.analytics != null) {
                AnalyticsReporter.logEvent(bundle, "ad", "no_cache");
            }
            return false;
        }

        AdId adId = cache.adId;
        y_2.r(adId, "<this>");
        // Formats 10 and above count as max. A lower format still shows, and format 0 also logs
        // no_max_cache.
        if (adId.format < 10) {
            isMax = false;
        } else {
            isMax = true;
        }
        if (!isMax) {
            if (adId.format == 0 || adId.format == 10) {
                y_2.r(oid, "oid");
                Bundle bundle = new Bundle();
                bundle.putString("oid", oid);
                if (AdRegistry.analytics != null) {
                    AnalyticsReporter.logEvent(bundle, "ad", "no_max_cache");
                }
            }
            if (kotlin.reflect.y_2.j) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(oid).append(" no MAX cache from ").append(delegate.getOid());
                String message2 = sb3.toString();
                b0_2.f(message2);
            }
        }

        if (kotlin.reflect.y_2.j) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(oid).append(" show delegating to ").append(delegate.getOid());
            String message3 = sb5.toString();
            b0_2.k(message3);
        }

        // delegateListener receives this ad's events, so showing or closing it reloads the
        // delegate through LoadListenerAdapter.
        boolean isSuccess = cache.show(activity, delegateListener);
        if (isSuccess) {
            // Stores the shown ad's value in a shared static field, which LoadListenerAdapter
            // resets when onAdLoaded arrives.
            kotlin.reflect.y_2.a = adId.value;
            if (kotlin.reflect.y_2.j) {
                StringBuilder sbSuccess = new StringBuilder();
                sbSuccess.append(oid).append(" show priority ").append(adId.priority);
                String messageSuccess = sbSuccess.toString();
                b0_2.e(messageSuccess);
            }
            activityRef = new WeakReference<>(activity);
        }
        return isSuccess;
    }

    @Override
    public void addAdLoadListener(BaseAdListener listener) {
        y_2.r(listener, "listener");
        if (kotlin.reflect.y_2.j) {
            StringBuilder sb = new StringBuilder();
            sb.append(oid).append(" addAdLoadListener ").append(listener);
            String message = sb.toString();
            b0_2.q(message);
        }
        listeners.add(listener);
    }

    @Override
    public void removeAdLoadListener(BaseAdListener listener) {
        y_2.r(listener, "listener");
        if (kotlin.reflect.y_2.j) {
            StringBuilder sb = new StringBuilder();
            sb.append(oid).append(" removeAdLoadListener ").append(listener);
            String message = sb.toString();
            b0_2.q(message);
        }
        // Removes the listener only from the local list; loadListener stays on the delegate until
        // removeAdLoadListeners runs.
        listeners.remove(listener);
    }

    @Override
    public void removeAdLoadListeners() {
        if (kotlin.reflect.y_2.j) {
            StringBuilder sb = new StringBuilder();
            sb.append(oid).append(" removeAdLoadListeners");
            String message = sb.toString();
            b0_2.q(message);
        }
        // Detaching loadListener first stops the delegate from calling it before the local list is
        // emptied.
        delegate.removeAdLoadListener(loadListener);
        listeners.clear();
    }

    @Override
    public void clearListeners() {
        removeAdLoadListeners();
    }

}
