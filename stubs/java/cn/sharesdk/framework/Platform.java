// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a share/sign-in service, not rebuilt):
// one social platform. Its client app is never installed on this device (isClientValid is false,
// unless ShareSDK.setClientValid says otherwise), and no request leaves the device: showUser
// answers onCancel (ACTION_USER_INFOR) to the listener, on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private PlatformActionListener platformActionListener;
    private boolean sso = true;

    public abstract String getName();

    public boolean isClientValid() {
        return ShareSDK.isClientValid(getName());
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
        this.sso = !disable;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    public void showUser(String account) {
        final PlatformActionListener listener = platformActionListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(Platform.this, ACTION_USER_INFOR);
            }
        });
    }
}
