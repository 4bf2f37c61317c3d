/*
 * Wraps errors reported through RxJava as their own CdlmException type, holding nothing beyond the
 * parent.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * RxJava异常
 */
@CdlmExceptionAnnotation
public class RxJavaFailException extends CdlmException {

    /**
     * Passes the bean unchanged to CdlmException; a bean is the only way to build one.
     */
    public RxJavaFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
