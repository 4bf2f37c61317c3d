/*
 * Distinct CdlmException subtype, labelled in its doc for failed user-log queries, that adds no
 * fields or behaviour of its own.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 查询用户日志失败异常
 */
@CdlmExceptionAnnotation
public class QueryActionLogFailException extends CdlmException {

    /**
     * Hands the bean unchanged to CdlmException; no no-argument constructor exists, so a bean is
     * always required.
     */
    public QueryActionLogFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
