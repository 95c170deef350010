// Stand-in for MobPush's com.mob.pushsdk.MobPushCallback (a push service, not rebuilt).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
