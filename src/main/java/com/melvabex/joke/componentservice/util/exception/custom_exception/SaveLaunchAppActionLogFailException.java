/*
 * Distinct CdlmException type for failing to save the cold-launch action log, adding no behaviour
 * beyond its parent.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 保存冷启动app日志失败异常
 */
@CdlmExceptionAnnotation
public class SaveLaunchAppActionLogFailException extends CdlmException {

    /**
     * Delegates the bean unchanged to CdlmException; there is no no-argument constructor.
     */
    public SaveLaunchAppActionLogFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }
}
