/*
 * CdlmException subtype for a failed save of a middle-line event, distinguishable only by its
 * type.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 保存中线事件失败异常
 */
@CdlmExceptionAnnotation
public class SaveMiddleLineFailException extends CdlmException {

    /**
     * Passes the bean straight to CdlmException; nothing else is set here.
     */
    public SaveMiddleLineFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }
}
