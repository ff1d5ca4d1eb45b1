package com.valvobex.ad.loader;

import adlistener.AdEventListener;
import app.ads.model.AdId;

import java.util.Objects;

/**
 * One ad request: the placement oid (adUnitId), the AdId to load, its format (capacity) and the
 * listener of the placement. Equal configs may share one AdLoadController.
 */
public final class AdRequestConfig {

    public final String adUnitId;
    public final AdId networkInfo;
    public final int capacity;
    public final AdEventListener listener;

    public AdRequestConfig(String adUnitId, AdId networkInfo, int capacity, AdEventListener listener) {
        this.adUnitId = adUnitId;
        this.networkInfo = networkInfo;
        this.capacity = capacity;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdRequestConfig)) return false;
        AdRequestConfig that = (AdRequestConfig) other;
        return capacity == that.capacity && adUnitId.equals(that.adUnitId)
                && networkInfo.equals(that.networkInfo) && listener == that.listener;
    }

    @Override
    public int hashCode() {
        return Objects.hash(adUnitId, networkInfo, capacity);
    }

    @Override
    public String toString() {
        return "AdRequestConfig(adUnitId=" + adUnitId + ", networkInfo=" + networkInfo + ", capacity=" + capacity + ")";
    }
}
