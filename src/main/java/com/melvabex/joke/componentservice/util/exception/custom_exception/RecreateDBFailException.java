/*
 * CdlmException subtype for a failed rebuild of all database tables; the marker annotation has
 * source retention, so it is not visible at runtime.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 重建所有数据库表异常
 */
@CdlmExceptionAnnotation
public class RecreateDBFailException extends CdlmException {

    /**
     * Passes the bean straight to CdlmException; there is no constructor without it.
     */
    public RecreateDBFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
