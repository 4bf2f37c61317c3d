/*
 * Checks that a fresh start gets a user id without being logged in, and that logging in replaces
 * that temporary id with another one.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class TemporaryUserTest extends AppTestSupport {

    @Test
    public void aNewInstallIsATemporaryUserUntilItLogsIn() throws Exception {
        MainActivity main = start();
        // An empty id is mapped to null, so the wait gives back an id only once one has been set.
        String temporary = waitFor(() -> UserInfoServiceHelper.getInstance().getUserId().isEmpty() ? null : UserInfoServiceHelper.getInstance().getUserId());
        assertFalse(UserInfoServiceHelper.getInstance().isLogin());
        logIn(main, "13800000019");
        assertNotEquals(temporary, UserInfoServiceHelper.getInstance().getUserId());
    }
}
