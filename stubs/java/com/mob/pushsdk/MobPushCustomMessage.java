// Stand-in for MobPush's com.mob.pushsdk.MobPushCustomMessage (a push service, not rebuilt): a
// pushed message that shows no notification.
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
