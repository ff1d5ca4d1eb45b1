// Stand-in for Firebase Messaging's message (not served): carries nothing.
package com.google.firebase.messaging;

public final class RemoteMessage {
}
