/*
 * Read-only holder of a server reply. It has only getters and no setters or constructor, so every
 * field keeps its default value until it is filled from outside.
 */
package com.melvabex.joke.baselibrary.base;

import java.io.Serializable;

/**
 * 服务端返回的统一结构：success 表示成功，messageCode 与 message 说明失败原因，data 为数据
 */
public class BaseResponse<T> implements Serializable {

    private boolean success;
    private String messageCode;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
