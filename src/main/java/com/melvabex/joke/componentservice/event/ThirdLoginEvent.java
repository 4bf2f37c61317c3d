/*
 * Holds a from code, a login type code and a string for a third-party login, each private and read
 * through a getter.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

public class ThirdLoginEvent implements Serializable {

    public static int WX_LOGIN_TYPE = 1;
    public static int QQ_LOGIN_TYPE = 2;

    public static int FROM_JVERIFY_LOGIN = 1;
    public static int FROM_LOGIN = 2;

    private int loginType;
    private String string;
    private int from;

    /**
     * The argument order is from, then loginType; both use the values 1 and 2, so swapping them
     * still compiles and runs.
     */
    public ThirdLoginEvent(int from, int loginType, String string) {
        this.loginType = loginType;
        this.string = string;
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getString() {
        return string;
    }
}
