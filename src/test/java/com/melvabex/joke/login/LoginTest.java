/*
 * Covers login by phone code: a full login from the my tab, and a wrong code that is refused,
 * followed by a fresh code pasted from the clipboard that logs in. The test server keeps the last
 * code sent to each number, which the test reads to pick a wrong code and later the right one.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.streamapp.AppTestSupport;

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
        LoginActivity login = requestCode(start(), "13800000013");
        // Picks a code that is sure to differ from the one sent: if the server sent 000000, 111111
        // is typed, otherwise 000000.
        String wrong = server.lastCode("13800000013").equals("000000") ? "111111" : "000000";
        codeView(login).setText(wrong);
        // Six idle passes give the code check time to run, after which the login screen must still
        // be open.
        for (int i = 0; i < 6; i++) {
            idle();
        }
        assertFalse(login.isFinishing());
        assertFalse(UserInfoServiceHelper.getInstance().isLogin());

        // back to the number for a new code, which pasted logs in
        View content = login.findViewById(android.R.id.content);
        click(content.findViewById(R.id.tv_phone_num));
        // After going back to the number, tv_login asks for a new code, so the last code is read
        // again below.
        click(content.findViewById(R.id.tv_login));
        waitFor(() -> codeView(login).isShown());
        // the code, copied from the text message, is offered above the boxes; a tap fills them
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the newest code for the number, read after the second request.
        clipboard.setPrimaryClip(ClipData.newPlainText("sms", server.lastCode("13800000013")));
        View bar = content.findViewById(R.id.ll_copy);
        waitFor(() -> bar.isShown());
        tap(bar);
        waitFor(() -> login.isFinishing());
        assertTrue(UserInfoServiceHelper.getInstance().isLogin());
    }
}
