/*
 * Logs in through WeChat with a third-party id and name set as system properties before start. It
 * then binds a phone by code on the screen that a new third-party account is sent to. The binding
 * is checked on the server's user info for the logged-in id.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.login.view.BindPhoneActivity;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.login.login.view.PhoneNumView;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class ThirdPartyLoginTest extends AppTestSupport {

    @Test
    public void logsInWithAWeChatAccountAndBindsAPhone() throws Exception {
        System.setProperty("joke.thirdparty.uid", "wx-42");
        System.setProperty("joke.thirdparty.name", "微信用户小李");
        installWeChat();
        MainActivity main = start();
        LoginActivity login = openLogin(main);
        click(login.findViewById(R.id.tl_wechat_login));
        waitFor(() -> UserInfoServiceHelper.getInstance().isLogin());
        assertEquals("微信用户小李", UserInfoServiceHelper.getInstance().getUserInfo().getNickName());

        // a new third-party account is asked to bind a phone
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        View content = bind.findViewById(android.R.id.content);
        find(content, PhoneNumView.class).get(0).getEtPhone().setText("13800000018");
        click(content.findViewById(R.id.tv_send));
        // the code box shows at once; the code is typed once the server has sent it
        codeView(bind).setText(waitFor(() -> server.lastCode("13800000018")));
        // The id is read after login, so the server check uses the third-party account's id.
        String me = UserInfoServiceHelper.getInstance().getUserId();
        // Polls the server until that user's info shows bindingMobile as true.
        waitFor(() -> api("api/v2/user/getUserInfoNew?owerId=" + me).get("bindingMobile").getAsBoolean());
    }
}
