// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (a share/sign-in service, not rebuilt): the
// platform's name.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
