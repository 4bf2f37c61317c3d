/*
 * Holds the custom permission names the app declares as string constants built around the
 * application id, so code can refer to them without repeating the literals.
 */
package com.melvabex.joke.streamapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.joke.danhuang.beta.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.joke.danhuang.beta.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.joke.danhuang.beta.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.joke.danhuang.beta.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.joke.danhuang.beta.permission.PROCESS_PUSH_MSG";
    public static final String beta = "getui.permission.GetuiService.com.joke.danhuang.beta";
  }
}
