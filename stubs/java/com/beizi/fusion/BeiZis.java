// Stand-in for the BeiZi ads SDK's com.beizi.fusion.BeiZis (an ad service, not rebuilt): keeps
// the settings it is given and contacts nothing.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {

    private static String appId;
    private static boolean supportPersonalized = true;

    private BeiZis() {
    }

    public static void init(Context context, String appId) {
        BeiZis.appId = appId;
    }

    /** The app id given to init, or null before it. */
    public static String getAppId() {
        return appId;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }

    public static boolean isSupportPersonalized() {
        return supportPersonalized;
    }
}
