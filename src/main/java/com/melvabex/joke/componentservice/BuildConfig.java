package com.melvabex.joke.componentservice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.melvabex.joke.componentservice";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  // Fields from build type: debug
  public static final String CONFIG_URL = "http://203.0.113.1:8090/";
  public static final String HOST_API_BASE = "http://203.0.113.1:8090/";
  public static final String HOST_H5 = "http://203.0.113.1:3004/";
  public static final String HOST_LOG = "http://203.0.113.1:8084/";
}
