package com.melvabex.joke.testmodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.melvabex.joke.testmodule";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String SHARE_WEIXIN_KEY = "YOUR_WEIXIN_APP_ID";
  public static final String SHARE_WEIXIN_SECRET = "YOUR_WEIXIN_APP_SECRET";
  public static final String SHARE_QQ_KEY = "YOUR_QQ_APP_ID";
  public static final String SHARE_QQ_SECRET = "YOUR_QQ_APP_SECRET";
  public static final String SHARE_SINA_WEIBO_KEY = "";
  public static final String SHARE_SINA_WEIBO_SECRET = "";
  public static final String SHARE_SINA_WEIBO_CALLBACK = "http://sns.whalecloud.com/sina2/callback";
}
