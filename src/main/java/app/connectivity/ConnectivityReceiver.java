/*
 * Broadcast receiver that, on each broadcast, gets a string for the context from
 * com.ironsource.d.a.a and forwards it to the callback held in listener.a. The string "none"
 * triggers the callback's no-argument a(); any other string goes to its a(String).
 */
package app.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.sdk.service.Connectivity.d_2;

import org.json.JSONObject;

// 网络状态监听
public final class ConnectivityReceiver extends BroadcastReceiver {

    public final com.ironsource.sdk.service.Connectivity.a listener;

    public ConnectivityReceiver(com.ironsource.sdk.service.Connectivity.a listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String connectionType = com.ironsource.d.a.a(context);
        if (connectionType.equals("none")) {
            listener.a.a();
        } else {
            d_2 callback = listener.a;
            new JSONObject();
            callback.a(connectionType);
        }
    }
}
