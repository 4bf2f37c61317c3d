package com.melvabex.joke.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.login.view.BindPhoneActivity;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class ThirdPartyLoginTest extends AppTestSupport {

    @Test
    public void logsInWithAWeChatAccount() throws Exception {
        System.setProperty("joke.thirdparty.uid", "wx-42");
        System.setProperty("joke.thirdparty.name", "微信用户小李");
        installWeChat();
        MainActivity main = start();
        click(withText(tab(main, 4), "登录/注册"));
        LoginActivity login = next(main, LoginActivity.class);
        click(login.findViewById(R.id.tl_wechat_login));
        waitFor(() -> UserInfoServiceHelper.getInstance().isLogin());
        assertEquals("微信用户小李", UserInfoServiceHelper.getInstance().getUserInfo().getNickName());

        // a new third-party account is asked to bind a phone next
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
