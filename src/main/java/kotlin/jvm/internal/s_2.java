package kotlin.jvm.internal;

import com.applovin.mediation.MaxAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Holder of the optional listener that receives MAX ad revenue events. */
public final class s_2 {

    /** Called with each MAX ad that reports revenue; null drops the events. */
    public static Function1<? super MaxAd, Unit> b;

    private s_2() {
    }
}
