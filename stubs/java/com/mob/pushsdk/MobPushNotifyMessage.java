// Stand-in for MobPush's com.mob.pushsdk.MobPushNotifyMessage (a push service, not rebuilt): a
// pushed notification with its extra key/value pairs.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private HashMap<String, String> extrasMap = new HashMap<>();

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap == null ? new HashMap<String, String>() : extrasMap;
    }
}
