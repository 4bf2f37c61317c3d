/*
 * Reads and clears the virtual user id stored in the MAIN_SHAREDPREF preferences file.
 */
package com.melvabex.joke.login.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 用户相关的SharedPreferences封装管理
 */
public class UserSPManager {
    //虚拟用户ID
    private static final String VIRTUAL_USER_ID = "virtualUserId";


    public static String getVirtualUserId() {
        return SPUtils.getInstance("MAIN_SHAREDPREF").getString(VIRTUAL_USER_ID);
    }

    /**
     * thirdLoginReq calls this after a real user has been saved.
     */
    public static void clearVirtualUserId() {
        SPUtils.getInstance("MAIN_SHAREDPREF").remove(VIRTUAL_USER_ID);
    }


}
