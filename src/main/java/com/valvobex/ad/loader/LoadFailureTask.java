package com.valvobex.ad.loader;

/**
 * Posted when a MAX native placement has no view layout: reports the load as failed.
 */
public final class LoadFailureTask implements Runnable {
    public final AdLoadController owner;

    public LoadFailureTask(AdLoadController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onLoadFailed(owner.adUnitId + " maxNativeAdViews not configured");
    }
}
