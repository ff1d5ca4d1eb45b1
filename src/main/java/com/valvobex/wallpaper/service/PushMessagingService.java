/*
 * Handles the app's push-service callbacks. On creation it builds the notification channel from
 * three string resources. On each new registration token it subscribes to the "AllUsers" topic,
 * then writes the token into the Singular SDK's session preferences and in-memory device info. The
 * two token steps sit in separate try blocks, so a failure while subscribing never stops the token
 * from being recorded.
 */
package com.valvobex.wallpaper.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.singular.sdk.internal.h0_2;
import com.singular.sdk.internal.i_2;

import config.BuildFlags;
import tracking.SingularHelper;

public final class PushMessagingService extends FirebaseMessagingService {
    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // When getApplicationContext() returns null, the channel step is skipped and creation
        // still completes.
        if (applicationContext != null) {
            String channelId = getString(R.string.fcm_notification_channel_id);
            y_2.q(channelId, "getString(...)");
            String channelName = getString(R.string.fcm_notification_channel_name);
            y_2.q(channelName, "getString(...)");
            String channelDescription = getString(R.string.fcm_notification_channel_desc);
            y_2.q(channelDescription, "getString(...)");
            // Registers the notification channel used for push messages
            w_2.v(applicationContext, channelId, channelName, channelDescription);
        }
    }

    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public final void onNewToken(String token) {
        y_2.r(token, "token");
        super.onNewToken(token);
        try {
            // The completion listener ignores the result, and any exception from getting the
            // instance or subscribing is swallowed, so the token is still stored below.
            y_2.p(FirebaseMessaging.getInstance().subscribeToTopic("AllUsers").addOnCompleteListener(task -> { }));
        } catch (Exception unused) {
        }
        // Hands the new token to Singular for uninstall tracking
        try {
            // Before the helper is initialized, the token is neither persisted nor applied here;
            // only the debug log below runs.
            if (SingularHelper.isInitialized()) {
                h0_2 instance = SingularHelper.instance;
                SharedPreferences.Editor editor = instance.a_4.getSharedPreferences("singular-pref-session", 0).edit();
                editor.putString("fcm_device_token_key", token);
                // commit() writes synchronously on the calling thread, so the stored token is on
                // disk before the in-memory copy is updated.
                editor.commit();
                i_2 deviceInfo = instance.f;
                // The device info object can be absent, in which case only the preferences copy
                // holds the token.
                if (deviceInfo != null) {
                    deviceInfo.w = token;
                }
            }
        } catch (RuntimeException e) {
            // A runtime failure while writing is logged through the helper and does not stop the
            // debug log that follows.
            SingularHelper.logException(e);
            h0_2 instance = SingularHelper.instance;
        }
        // Only in debug builds, and the full token text goes into the log.
        if (BuildFlags.debug) {
            Log.d("SingularReporter", "trackUninstall fcmDeviceToken ".concat(token));
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMsg) {
        y_2.r(remoteMsg, "remoteMsg");
    }
}
