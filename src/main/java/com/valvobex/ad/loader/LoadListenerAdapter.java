/*
 * Routes ad callbacks to an AdPosition or to a ProxyAdLoader, chosen by the kind fixed at
 * construction. Each event is passed to the target's listener list, sometimes under a different
 * callback: onAdLoaded becomes onAdClosed and onAdClicked becomes onUserEarnedReward. After a load
 * or show event the target reloads if its stored activity is still reachable, but an AdPosition
 * does so only when refill is set. Load failures are handled for AdPosition alone: they drain
 * loadingAds, then either settle on the current group or step to the next one.
 */
package com.valvobex.ad.loader;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.y_2;

import adcore.AdItem;

import adlistener.AdEventListener;
import adlistener.BaseAdListener;

import app.ads.model.AdId;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Forwards ad events to an {@link AdPosition} (kind 0) or to a {@link ProxyAdLoader} (any other kind).
 */
public final class LoadListenerAdapter implements AdEventListener {

	/**
	 * Kind 0 casts delegate to AdPosition and every other value casts it to ProxyAdLoader, so a
	 * mismatched pair throws ClassCastException on the first callback.
	 */
	public final int kind;
	public final AdItem delegate;

	public LoadListenerAdapter(AdItem delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public final void onAdLoaded(String oid) {
		AdItem delegate = this.delegate;
		switch (kind) {
			case 0:
				y_2.r(oid, "oid");

				// Clears the shared static value that ProxyAdLoader.showAd sets to the shown ad's
				// value after a successful show.
				kotlin.reflect.y_2.a = null;

				AdPosition position = (AdPosition) delegate;

				Iterator<BaseAdListener> it = position.loadListeners.iterator();
				while (it.hasNext()) {
					it.next().onAdClosed(oid);
				}

				// With no stored reference, or a referent that has been collected, no reload is
				// attempted.
				Reference<Activity> ref = position.activityRef;
				if (ref == null) {
					return;
				}
				Activity activity = ref.get();
				if (activity != null && position.refill) {
					position.load(activity);
				}
				return;
			default:
				y_2.r(oid, "oid");

				// ProxyAdLoader

				kotlin.reflect.y_2.a = null;

				ProxyAdLoader proxy = (ProxyAdLoader) delegate;

				// Listeners hear the proxy's own oid, not the oid reported for the delegate's ad.
				String adOid = proxy.oid;
				Iterator<BaseAdListener> it2 = proxy.listeners.iterator();
				while (it2.hasNext()) {
					it2.next().onAdClosed(adOid);
				}

				Reference<Activity> ref2 = proxy.activityRef;
				if (ref2 == null) {
					return;
				}
				Activity activity2 = ref2.get();
				if (activity2 != null) {
					// Unlike the AdPosition branch there is no refill check: the delegate reloads
					// whenever the activity is still reachable.
					proxy.delegate.load(activity2);
				}
				return;
		}
	}

	@Override
	public final void onAdShown(String oid, AdId adId) {
		AdItem delegate = this.delegate;
		switch (kind) {
			case 0:
				y_2.r(oid, "oid");
				y_2.r(adId, "adId");

				AdPosition position = (AdPosition) delegate;

				Iterator<BaseAdListener> it = position.loadListeners.iterator();
				while (it.hasNext()) {
					it.next().onAdShown(oid, adId);
				}

				Reference<Activity> ref = position.activityRef;
				if (ref == null) {
					return;
				}
				Activity activity = ref.get();
				if (activity != null && position.refill) {
					position.load(activity);
				}
				return;
			default:
				y_2.r(oid, "oid");
				y_2.r(adId, "adId");

				// ProxyAdLoader

				ProxyAdLoader proxy = (ProxyAdLoader) delegate;

				String adOid = proxy.oid;
				Iterator<BaseAdListener> it2 = proxy.listeners.iterator();
				while (it2.hasNext()) {
					it2.next().onAdShown(adOid, adId);
				}

				Reference<Activity> ref2 = proxy.activityRef;
				if (ref2 == null) {
					return;
				}
				Activity activity2 = ref2.get();
				if (activity2 != null) {
					proxy.delegate.load(activity2);
				}
				return;
		}
	}

	@Override
	public final void onAdClicked(String oid, AdId adId) {
		switch (kind) {
			case 0:
				y_2.r(oid, "oid");
				y_2.r(adId, "adId");

				Iterator<BaseAdListener> it = ((AdPosition) delegate).loadListeners.iterator();
				while (it.hasNext()) {
					it.next().onUserEarnedReward(oid, adId);
				}
				return;
			default:
				y_2.r(oid, "oid");
				y_2.r(adId, "adId");

				// ProxyAdLoader

				ProxyAdLoader proxy = (ProxyAdLoader) delegate;

				String adOid = proxy.oid;
				Iterator<BaseAdListener> it2 = proxy.listeners.iterator();
				while (it2.hasNext()) {
					it2.next().onUserEarnedReward(adOid, adId);
				}
				return;
		}
	}

	@Override
	public final void onAdLoadFailed(String oid, AdId adId, String errorMsg) {
		switch (kind) {
			case 0:
				y_2.r(oid, "oid");
				y_2.r(adId, "adId");
				y_2.r(errorMsg, "errorMsg");

				AdPosition position = (AdPosition) delegate;

				// Finds the index of the first loadingAds entry matching the failed id through
				// y_2.g, leaving -1 when it is absent so nothing is removed.
				Iterator<AdId> it = position.loadingAds.iterator();
				int index = 0;
				while (true) {
					if (!it.hasNext()) {
						index = -1;
						break;
					}
					if (y_2.g(it.next(), adId)) {
						break;
					}
					index++;
				}

				ArrayList<AdId> loadingAds = position.loadingAds;
				if (index != -1) {
					loadingAds.remove(index);
				}
				// Other ids are still loading, so the outcome waits until the last of them
				// reports.
				if (!loadingAds.isEmpty()) {
					return;
				}
				// When isFull holds, a failure reports onAdLoaded only if the failed id has the
				// same priority as the current group's first id. For a current group [p3, p3], a
				// failed p3 notifies listeners and a failed p1 notifies nobody.
				if (position.isFull()) {
					boolean isHigh = false;
					List<AdId> ids = (List) kotlin.collections.CollectionsKt.getOrNull(position.adIdGroups, position.index);
					if (ids != null) {
						AdId id = (AdId) kotlin.collections.CollectionsKt.getOrNull(ids, 0);
						if (id != null) {
							isHigh = id.priority == adId.priority;
						}
					}
					if (isHigh) {
						Iterator<BaseAdListener> it3 = position.loadListeners.iterator();
						while (it3.hasNext()) {
							it3.next().onAdLoaded(oid);
						}
					}
					return;
				}

				List<List<AdId>> list = position.adIdGroups;
				// Steps to the next group and wraps to 0 past the end: with 3 groups and index 2,
				// i becomes 3, hasNext is false and index resets to 0.
				int i = position.index + 1;
				boolean hasNext = i < list.size();
				position.index = i;
				if (!hasNext) {
					position.index = 0;
				}

				if (kotlin.reflect.y_2.j) {
					String message2 = oid + " adIdGroupIndex " + position.index + " hasNext " + hasNext;
					y_2.r(message2, "message");
					Log.w("AdLib", message2);
				}

				Activity activity = null;
				Reference<Activity> ref = position.activityRef;
				if (ref != null) {
					activity = ref.get();
				}
				// The next group is loaded only when one exists and the activity is reachable.
				// Otherwise every listener gets onAdFailedToLoad, and index keeps its advanced or
				// wrapped value for the next attempt.
				if (activity != null && hasNext) {
					position.load(activity);
					return;
				}
				Iterator<BaseAdListener> it4 = position.loadListeners.iterator();
				while (it4.hasNext()) {
					it4.next().onAdFailedToLoad(oid, errorMsg);
				}
				return;
			default:
				y_2.r(oid, "oid");
				y_2.r(adId, "adId");
				y_2.r(errorMsg, "errorMsg");
				// Load failures for ProxyAdLoader targets trigger no action here.
				return;
		}
	}
}
