/*
 * Logs in by phone number and password in the login screen's password mode. It checks that the
 * login button stays disabled while nothing is typed, and that the logged-in user carries the
 * expected nickname.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.login.login.view.PhoneNumView;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class PasswordLoginTest extends AppTestSupport {

    @Test
    public void logsInWithThePassword() throws Exception {
        MainActivity main = start();
        LoginActivity login = openLogin(main);
        View content = login.findViewById(android.R.id.content);
        // Switches the login screen to password mode; tv_login is the same button that requests a
        // code in code login.
        click(content.findViewById(R.id.ll_pwd_login));
        assertFalse(content.findViewById(R.id.tv_login).isEnabled()); // nothing typed yet
        // The number goes into PhoneNumView's own text field, reached by type through getEtPhone.
        find(content, PhoneNumView.class).get(0).getEtPhone().setText("13800000002");
        ((EditText) content.findViewById(R.id.et_pwd)).setText("123456");
        click(content.findViewById(R.id.tv_login));
        waitFor(() -> login.isFinishing());
        assertEquals("趣图搬运工", UserInfoServiceHelper.getInstance().getUserInfo().getNickName());
    }
}
