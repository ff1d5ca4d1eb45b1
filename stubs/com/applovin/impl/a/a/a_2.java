// Stand-in for an AppLovin MAX SDK internal (not served): the SDK view whose click the merged lambda com.applovin.impl.a.a.c_2 (type 0) hands on; the app never creates one, so its click does nothing here.
package com.applovin.impl.a.a;

import android.view.View;

public class a_2 {
    public static void f(a_2 target, View view) {
    }
}
