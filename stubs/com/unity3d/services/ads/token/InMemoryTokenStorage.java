// Stand-in for Unity Ads (not served): keeps the last ads token in memory.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    private static volatile String token;

    private InMemoryTokenStorage() {
    }

    public static void a(String newToken) {
        token = newToken;
    }
}
