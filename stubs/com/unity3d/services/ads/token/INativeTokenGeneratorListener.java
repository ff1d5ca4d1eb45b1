// Stand-in for Unity Ads (not served): told when an ads token is ready.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
