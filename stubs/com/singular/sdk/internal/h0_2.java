// Stand-in for the Singular SDK's instance (SingularInstance, not served): a_4 is its context, f its device info.
package com.singular.sdk.internal;

import android.content.Context;

public final class h0_2 {
    public final Context a_4;
    public i_2 f = new i_2();

    public h0_2(Context context) {
        this.a_4 = context;
    }
}
