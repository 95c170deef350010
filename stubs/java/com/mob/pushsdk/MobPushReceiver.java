// Stand-in for MobPush's com.mob.pushsdk.MobPushReceiver (a push service, not rebuilt).
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    void onAliasCallback(Context context, String alias, int operation, int errorCode);

    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);
}
