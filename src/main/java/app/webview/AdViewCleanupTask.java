/*
 * Runnable that tears down an ad view. It destroys the view's WebView if there is one and sends
 * the view's adViewId under eventName through the bridge in view.d. It then clears the bridge's
 * a_4 and b fields and sets view.d and view.f to null. On any exception, it logs the id, records
 * the failure reason and passes callbackName with the message to view.b.
 */
package app.webview;

import android.util.Log;
import android.webkit.WebView;

import com.ironsource.sdk.a.a;
import com.ironsource.sdk.a.d_2;
import com.ironsource.sdk.a.f_2;
import com.ironsource.sdk.b.b_2;
import com.ironsource.sdk.c.c_2;

import org.json.JSONObject;

public final class AdViewCleanupTask implements Runnable {
    public final c_2 adView;
    public final String eventName;
    public final String callbackName;

    public AdViewCleanupTask(c_2 view, String str, String str2) {
        this.adView = view;
        this.eventName = str;
        this.callbackName = str2;
    }

    @Override
    public final void run() {
        c_2 view = this.adView;
        // One try covers every step, so a failure in destroy or while building the JSON skips all
        // the later clearing and goes straight to the error path.
        try {
            WebView webView = view.c;
            if (webView != null) {
                webView.destroy();
            }
            JSONObject json = new JSONObject();
            json.put("adViewId", view.a_4);
            b_2 bridge = view.d;
            // A null bridge only skips the event and the bridge clearing; view.d and view.f are
            // still set to null below.
            if (bridge != null) {
                bridge.a(this.eventName, json);
                b_2 currentBridge = view.d;
                currentBridge.a_4 = null;
                currentBridge.b = null;
            }
            view.d = null;
            view.f = null;
        } catch (Exception e) {
            Log.e("c", "performCleanup | could not destroy ISNAdView webView ID: " + view.a_4);
            d_2.a(f_2.o, new a().a("callfailreason", e.getMessage()).a);
            view.b(this.callbackName, e.getMessage());
        }
    }
}
