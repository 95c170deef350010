// Stand-in for MobPush's com.mob.pushsdk.MobPushUtils (a push service, not rebuilt): no push
// plugin starts the app here, so a launch intent never carries plugin push data and the parsed
// list is empty.
package com.mob.pushsdk;

import android.content.Intent;

import org.json.JSONArray;

public final class MobPushUtils {

    private MobPushUtils() {
    }

    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        return new JSONArray();
    }
}
