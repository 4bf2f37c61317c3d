package com.melvabex.joke.streamapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.joke.danhuang.beta";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 390;
  public static final String VERSION_NAME = "1.7.6";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String GDT_USER_ACTION_SET_ID = "YOUR_GDT_USER_ACTION_SET_ID";
  public static final String GDT_USER_APP_SECRET_KEY = "YOUR_GDT_USER_APP_SECRET_KEY";
}
