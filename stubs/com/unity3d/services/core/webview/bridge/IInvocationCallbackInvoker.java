// Stand-in for Unity Ads (not served): answers an invocation of the ads web view bridge.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
