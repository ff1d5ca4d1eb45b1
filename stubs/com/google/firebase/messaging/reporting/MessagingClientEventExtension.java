// Stand-in for Firebase Messaging (not served): a delivery-metrics message; the stand-in has no fields, so it encodes to no bytes.
package com.google.firebase.messaging.reporting;

public final class MessagingClientEventExtension {
    public byte[] toByteArray() {
        return new byte[0];
    }
}
