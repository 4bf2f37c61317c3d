/*
 * Describes a failed request as a message plus an optional code. The one-argument constructor
 * leaves code null, and only msg can be changed afterwards.
 */
package com.melvabex.joke.componentservice.http;

/**
 * 请求失败的描述：服务端的错误码与提示，或本地的错误提示
 */
public class ErrorMsg {

    private String code;
    private String msg;

    public ErrorMsg(String msg) {
        this.msg = msg;
    }

    public ErrorMsg(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
