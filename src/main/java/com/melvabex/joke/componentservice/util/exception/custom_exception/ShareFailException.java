/*
 * General share-failure CdlmException type, separate from the narrower joke-share subtype.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 分享失败异常
 */
@CdlmExceptionAnnotation
public class ShareFailException extends CdlmException {
    /**
     * Hands the bean to the parent constructor unchanged; a bean is always needed.
     */
    public ShareFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }
}
