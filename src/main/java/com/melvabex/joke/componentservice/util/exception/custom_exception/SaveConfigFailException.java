/*
 * CdlmException subtype for failed configuration saves; its source-retained annotation is
 * discarded by the compiler.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 保存配置失败异常
 */
@CdlmExceptionAnnotation
public class SaveConfigFailException extends CdlmException {

    /**
     * Forwards the bean to CdlmException without change; the class adds no fields.
     */
    public SaveConfigFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }
}
