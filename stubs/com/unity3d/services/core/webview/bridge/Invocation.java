// Stand-in for Unity Ads (not served): a call from the ads web view bridge.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
