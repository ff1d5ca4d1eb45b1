// Stand-in for Google Mobile Ads (not served): the initialisation result; the stand-in has no adapters to report.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
