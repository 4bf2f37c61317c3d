/*
 * CdlmException subtype for a failed joke share, narrower than the general share-failure type.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 分享文章失败异常
 */
@CdlmExceptionAnnotation
public class ShareJokeFailException extends CdlmException {
    /**
     * Forwards the bean unchanged to CdlmException; no fields are added.
     */
    public ShareJokeFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }
}
