/*
 * Serializable holder for new-message state, split into system messages and interaction messages,
 * each with a boolean flag and an int count behind plain accessors.
 */
package com.melvabex.joke.componentservice.http.bean;

import java.io.Serializable;

public class MessageBean implements Serializable{

    /**
     * Each flag is stored apart from its count and no setter touches the other field, so a caller
     * can see a true flag with a zero count or the reverse. All four fields default to false or 0
     * until set.
     */
    private boolean hasNewInteractMsg;
    private int newSysMsgNum;
    private int newInteractMsgNum;
    private boolean hasNewSysMsg;

    public boolean isHasNewInteractMsg() {
        return hasNewInteractMsg;
    }

    public void setHasNewInteractMsg(boolean hasNewInteractMsg) {
        this.hasNewInteractMsg = hasNewInteractMsg;
    }

    public int getNewSysMsgNum() {
        return newSysMsgNum;
    }

    public void setNewSysMsgNum(int newSysMsgNum) {
        this.newSysMsgNum = newSysMsgNum;
    }

    public int getNewInteractMsgNum() {
        return newInteractMsgNum;
    }

    public void setNewInteractMsgNum(int newInteractMsgNum) {
        this.newInteractMsgNum = newInteractMsgNum;
    }

    public boolean isHasNewSysMsg() {
        return hasNewSysMsg;
    }

    public void setHasNewSysMsg(boolean hasNewSysMsg) {
        this.hasNewSysMsg = hasNewSysMsg;
    }
}
