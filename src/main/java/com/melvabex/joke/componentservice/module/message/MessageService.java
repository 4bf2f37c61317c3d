/*
 * Contract a message module implements to supply its screen Fragment and to start an unread-count
 * request.
 */
package com.melvabex.joke.componentservice.module.message;

import android.support.v4.app.Fragment;

public interface MessageService {
    Fragment getMessageFragment();

    void getUnReadMsgCount();

}
