// Stand-in for Unity Ads (not served): the stand-in has no ads web view, so an invocation's answer goes nowhere.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    private SharedInstances() {
    }

    public static void a(Invocation invocation) {
    }
}
