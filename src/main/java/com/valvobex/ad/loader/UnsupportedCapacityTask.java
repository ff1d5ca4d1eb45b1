package com.valvobex.ad.loader;

/**
 * Posted for an ad format the loader does not know: reports the load as failed.
 */
public final class UnsupportedCapacityTask implements Runnable {
    public final AdLoadController owner;

    public UnsupportedCapacityTask(AdLoadController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onLoadFailed("unsupported ad format " + owner.capacity);
    }
}
