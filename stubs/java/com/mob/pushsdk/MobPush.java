// Stand-in for MobPush's com.mob.pushsdk.MobPush (a push service, not rebuilt): there is no push
// server. getRegistrationId answers, on the main thread, an id made once per process; the
// receivers added are kept, and notifyMessageOpened (the stand-in's own entry, in place of the
// device) hands a tapped notification to each of them.
package com.mob.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MobPush {

    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static String registrationId;

    private MobPush() {
    }

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(registrationId);
            }
        });
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    /** The receivers added so far. */
    public static List<MobPushReceiver> getPushReceivers() {
        return new ArrayList<>(receivers);
    }

    /** Delivers a tap on a notification to every receiver, as the device would. */
    public static void notifyMessageOpened(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : getPushReceivers()) {
            receiver.onNotifyMessageOpenedReceive(context, message);
        }
    }
}
