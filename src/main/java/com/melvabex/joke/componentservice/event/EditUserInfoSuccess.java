/*
 * Holds a single success flag in a private field, so it is read only through the getter and
 * changed only through the setter, which lets a receiver alter it after construction.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

public class EditUserInfoSuccess implements Serializable {

    private boolean editUserInfoSuccess;

    public EditUserInfoSuccess(boolean editUserInfoSuccess) {
        this.editUserInfoSuccess = editUserInfoSuccess;
    }

    public boolean getEditUserInfoSuccess() {
        return editUserInfoSuccess;
    }

    public void setEditUserInfoSuccess(boolean editUserInfoSuccess) {
        this.editUserInfoSuccess = editUserInfoSuccess;
    }
}
