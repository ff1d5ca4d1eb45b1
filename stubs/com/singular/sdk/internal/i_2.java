// Stand-in for the Singular SDK's device info (DeviceInfo, not served): w is the push token.
package com.singular.sdk.internal;

public final class i_2 {
    public String w;
}
