/*
 * Separate CdlmException type for failing to reload a single comment gif, carrying only what the
 * parent keeps.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 重新加载评论单张gif图异常
 */
@CdlmExceptionAnnotation
public class ReloadCommentSingleGifFailException extends CdlmException {

    /**
     * Delegates the bean to CdlmException unchanged; this class declares no other constructor.
     */
    public ReloadCommentSingleGifFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
