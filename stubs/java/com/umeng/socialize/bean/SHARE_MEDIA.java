/*
 * Stand-in for UMeng share and third-party login (com.umeng.socialize, not served by any
 * registry):
 * the platforms, each with its name and the package of its app.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession", "com.tencent.mm"),
    WEIXIN_CIRCLE("wxtimeline", "com.tencent.mm"),
    QQ("qq", "com.tencent.mobileqq"),
    QZONE("qzone", "com.tencent.mobileqq"),
    SINA("sina", "com.sina.weibo");

    private final String mName;
    private final String mPackageName;

    SHARE_MEDIA(String name, String packageName) {
        mName = name;
        mPackageName = packageName;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
