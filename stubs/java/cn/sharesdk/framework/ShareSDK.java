// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (a share/sign-in service, not rebuilt):
// hands out the platform of a name. No platform's client app is installed here; setClientValid
// (the stand-in's own entry) marks one as installed.
package cn.sharesdk.framework;

import java.util.HashSet;
import java.util.Set;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {

    private static final Set<String> installedClients = new HashSet<>();

    private ShareSDK() {
    }

    public static Platform getPlatform(final String name) {
        if (QQ.NAME.equals(name)) return new QQ();
        if (QZone.NAME.equals(name)) return new QZone();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return new Platform() {
            @Override
            public String getName() {
                return name;
            }
        };
    }

    static boolean isClientValid(String name) {
        return installedClients.contains(name);
    }

    /** Marks the client app of the named platform as installed (true) or not (false). */
    public static void setClientValid(String name, boolean installed) {
        if (installed) installedClients.add(name); else installedClients.remove(name);
    }
}
