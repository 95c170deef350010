// Stand-in for MobSDK's com.mob.MobSDK (the core of a push/share service, not rebuilt): keeps the
// context and the privacy grant it is given and contacts nothing.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private static Context context;
    private static Boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /** The last privacy grant submitted, or null before any. */
    public static Boolean getPolicyGrantResult() {
        return policyGranted;
    }
}
