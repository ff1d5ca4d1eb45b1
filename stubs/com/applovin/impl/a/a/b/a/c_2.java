// Stand-in for an AppLovin MAX SDK internal (not served): the SDK view whose click the merged lambda com.applovin.impl.a.a.c_2 (type 1) hands on; the app never creates one, so its click does nothing here.
package com.applovin.impl.a.a.b.a;

import android.view.View;

public class c_2 {
    public static void a(c_2 target, View view) {
    }
}
