/*
 * Base type for the reporting-only exceptions. The constructor takes the message from the bean's
 * toString and the cause from its throwable, and keeps the bean for later reading.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 自定义异常的基类：不抛出，只交给 Bugly 上报。消息是异常描述的全部内容，原因是捕获到的 Throwable。
 */
public class CdlmException extends Exception {

    private final ExceptionBean exceptionBean;

    public CdlmException(ExceptionBean exceptionBean) {
        // Dereferences exceptionBean at once, so passing a null bean throws NullPointerException
        // before the object is built.
        super(exceptionBean.toString(), exceptionBean.getThrowable());
        this.exceptionBean = exceptionBean;
    }

    public ExceptionBean getExceptionBean() {
        return exceptionBean;
    }
}
