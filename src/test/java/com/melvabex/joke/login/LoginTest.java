package com.melvabex.joke.login;

import static org.junit.Assert.assertTrue;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.streamapp.AppTestSupport;

import org.junit.Test;

public class LoginTest extends AppTestSupport {

    @Test
    public void logsInByPhoneAndCodeFromTheMyTab() throws Exception {
        logIn(start(), "13800000001");
        assertTrue(UserInfoServiceHelper.getInstance().isLogin());
        assertTrue(UserInfoServiceHelper.getInstance().getUserInfo().getBindingMobile());
    }
}
