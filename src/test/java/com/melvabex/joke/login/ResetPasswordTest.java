/*
 * Resets the password on the forgotten-password screen using a phone code, then checks that the
 * login screen logs in with the new password. The code is read from the test server's record for
 * the number. The intent that the reset screen starts is handed back to the login activity already
 * open through newIntent.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.login.view.FindPwdActivity;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.login.login.view.PhoneNumView;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class ResetPasswordTest extends AppTestSupport {

    @Test
    public void resetsThePasswordByCodeAndIsLoggedInWithIt() throws Exception {
        MainActivity main = start();
        LoginActivity login = openLogin(main);
        View content = login.findViewById(android.R.id.content);
        click(content.findViewById(R.id.ll_pwd_login));
        click(content.findViewById(R.id.tv_forget_pwd));
        FindPwdActivity find = next(login, FindPwdActivity.class);
        View page = find.findViewById(android.R.id.content);
        find(page, PhoneNumView.class).get(0).getEtPhone().setText("13800000001");
        click(page.findViewById(R.id.tv_send));
        // The code exists only once the server has sent it, so the wait yields it.
        String code = waitFor(() -> server.lastCode("13800000001"));
        ((EditText) page.findViewById(R.id.et_verify_code)).setText(code);
        ((EditText) page.findViewById(R.id.et_pwd)).setText("654321");
        click(page.findViewById(R.id.tv_confirm));

        // the login screen, single in its task, takes the number and the new password and logs in
        Intent back = waitFor(() -> shadowOf(find).getNextStartedActivity());
        // The started intent must target LoginActivity, which the test then delivers itself.
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        find.finish();
        // Delivered as a new intent to the login activity already open rather than starting
        // another.
        newIntent(login, back);
        waitFor(() -> login.isFinishing());
        // The nickname shows that the login is for 13800000001 with the new password.
        assertEquals("段子手小王", UserInfoServiceHelper.getInstance().getUserInfo().getNickName());
    }
}
