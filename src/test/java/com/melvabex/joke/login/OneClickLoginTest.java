/*
 * Checks one-click login, where the app logs in with a number handed to it by the operator check
 * rather than one typed by the user, and the user ends up with a bound mobile.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertTrue;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class OneClickLoginTest extends AppTestSupport {

    @Test
    public void logsInWithTheNumberThatTheOperatorVerifies() throws Exception {
        // The number is set as a system property before start(), so it is in place when the app
        // launches.
        System.setProperty("joke.jverify.phone", "13800000019");
        MainActivity main = start();
        LoginActivity login = openLogin(main);
        click(login.findViewById(R.id.tl_phone_login));
        waitFor(() -> UserInfoServiceHelper.getInstance().isLogin());
        assertTrue(UserInfoServiceHelper.getInstance().getUserInfo().getBindingMobile());
    }
}
