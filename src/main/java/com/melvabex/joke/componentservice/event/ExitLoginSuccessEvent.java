/*
 * Carries one public logout-result flag, readable directly or through getExitLoginSuccess, which
 * returns the same field.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

public class ExitLoginSuccessEvent implements Serializable {

    public boolean exitloginSuccess;

    public ExitLoginSuccessEvent(boolean exitloginSuccess) {
        this.exitloginSuccess = exitloginSuccess;
    }


    public boolean getExitLoginSuccess() {
        return exitloginSuccess;
    }

}
