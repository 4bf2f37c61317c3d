/*
 * Carries one public login-result flag, readable directly or through getLoginSuccess, which
 * returns the same field.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

public class LoginSuccessSuccessEvent implements Serializable {

    public boolean loginSuccess;

    public LoginSuccessSuccessEvent(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }


    public boolean getLoginSuccess() {
        return loginSuccess;
    }

}
