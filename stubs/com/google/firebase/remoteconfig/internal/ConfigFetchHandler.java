// Stand-in for Firebase Remote Config (not served): fetching; the stand-in never fetches any values.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    public static final class FetchResponse {
    }
}
