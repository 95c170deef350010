// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (a share/sign-in service, not rebuilt): the
// platform's name.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
