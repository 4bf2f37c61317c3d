/*
 * Carries one private login-result flag that is fixed at construction and read only through
 * getLoginSuccess.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

public class ThirdLoginSuccessEvent implements Serializable {

    private boolean loginSuccess;

    public ThirdLoginSuccessEvent(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }


    public boolean getLoginSuccess() {
        return loginSuccess;
    }

}
