package com.melvabex.joke.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.login.login.view.PhoneNumView;
import com.melvabex.joke.login.login.view.VerificationCodeView;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTestSupport {

    @Test
    public void logsInByPhoneAndCodeFromTheMyTab() throws Exception {
        logIn(start(), "13800000001");
        assertTrue(UserInfoServiceHelper.getInstance().isLogin());
        assertTrue(UserInfoServiceHelper.getInstance().getUserInfo().getBindingMobile());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        MainActivity main = start();
        click(withText(tab(main, 4), "登录/注册"));
        LoginActivity login = next(main, LoginActivity.class);
        View content = login.findViewById(android.R.id.content);
        find(content, PhoneNumView.class).get(0).getEtPhone().setText("13800000013");
        click(content.findViewById(R.id.tv_login));
        VerificationCodeView code = find(content, VerificationCodeView.class).get(0);
        waitFor(() -> code.isShown());
        String wrong = server.lastCode("13800000013").equals("000000") ? "111111" : "000000";
        code.setText(wrong);
        for (int i = 0; i < 6; i++) {
            idle();
        }
        assertFalse(login.isFinishing());
        assertFalse(UserInfoServiceHelper.getInstance().isLogin());
    }
}
