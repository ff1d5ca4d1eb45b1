// Stand-in for Firebase Remote Config (not served): a set of fetched values; the stand-in never fetches any.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
}
