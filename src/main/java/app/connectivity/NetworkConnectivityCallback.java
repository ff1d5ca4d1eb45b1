/*
 * Network callback that forwards network changes to the d_2 callback held in
 * connectivityListener.c. Availability, capability changes and link changes each report a string
 * derived from the network and the context. A loss is reported through the no-argument a() only
 * when the context-wide check returns "none". Callbacks with a null network are skipped, except in
 * onAvailable, which falls back to lookups based on the context alone.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ironsource.sdk.service.Connectivity.d_2;
import com.ironsource.sdk.service.Connectivity.e_2;

// 网络状态监听
public final class NetworkConnectivityCallback extends ConnectivityManager.NetworkCallback {

    public final e_2 connectivityListener;
    public final Context context;

    public NetworkConnectivityCallback(e_2 connectivityListener, Context context) {
        super();
        this.connectivityListener = connectivityListener;
        this.context = context;
    }

    @Override
    public final void onAvailable(Network network) {
        e_2 listener = connectivityListener;
        Context ctx = context;
        if (network != null) {
            d_2 callback = listener.c;
            String connectionType = com.ironsource.d.a.a(network, ctx);
            com.ironsource.d.a.a(ctx, network);
            callback.a(connectionType);
        } else {
            d_2 callback = listener.c;
            // With no network object, both lookups use the context, and b(ctx) supplies the
            // network argument.
            String connectionType = com.ironsource.d.a.a(ctx);
            com.ironsource.d.a.a(ctx, com.ironsource.d.a.b(ctx));
            callback.a(connectionType);
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        if (network != null) {
            connectivityListener.c.a(com.ironsource.d.a.a(network, context), com.ironsource.d.a.a(context, network));
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        if (network != null) {
            connectivityListener.c.a(com.ironsource.d.a.a(network, context), com.ironsource.d.a.a(context, network));
        }
    }

    @Override
    public final void onLost(Network network) {
        // The lost network itself is ignored: a loss is reported only if this context-level
        // recheck returns "none".
        if (com.ironsource.d.a.a(context).equals("none")) {
            connectivityListener.c.a();
        }
    }
}
