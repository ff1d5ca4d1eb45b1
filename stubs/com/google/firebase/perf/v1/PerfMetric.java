// Stand-in for Firebase Performance (not served): a metric message; the stand-in has no fields, so it encodes to no bytes.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    public byte[] toByteArray() {
        return new byte[0];
    }
}
