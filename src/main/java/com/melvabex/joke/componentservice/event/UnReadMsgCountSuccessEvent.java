/*
 * Holds a MessageBean privately, set once by the constructor and returned by getMessage rather
 * than by a getter named after the field.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.http.bean.MessageBean;

import java.io.Serializable;

public class UnReadMsgCountSuccessEvent implements Serializable {

    private MessageBean messageBean;

    public UnReadMsgCountSuccessEvent(MessageBean messageBean) {
        this.messageBean = messageBean;
    }


    public MessageBean getMessage() {
        return messageBean;
    }

}
