/*
 * Separate CdlmException type for failing to stop the home refresh animation, with no behaviour of
 * its own.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 停止首页刷新动画失败异常
 */
@CdlmExceptionAnnotation
public class StopHomeAnimFailException extends CdlmException {

    /**
     * Delegates the bean to CdlmException unchanged; there is no constructor without it.
     */
    public StopHomeAnimFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
