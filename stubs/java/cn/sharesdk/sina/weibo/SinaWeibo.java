// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (a share/sign-in service, not rebuilt): the
// platform's name.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
