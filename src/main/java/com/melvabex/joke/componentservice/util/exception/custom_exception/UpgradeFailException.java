/*
 * CdlmException subtype for upgrade failures; its marker annotation is discarded at compile time.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 升级失败异常
 */
@CdlmExceptionAnnotation
public class UpgradeFailException extends CdlmException {
    /**
     * Forwards the bean to CdlmException without change; no state is added.
     */
    public UpgradeFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }
}
