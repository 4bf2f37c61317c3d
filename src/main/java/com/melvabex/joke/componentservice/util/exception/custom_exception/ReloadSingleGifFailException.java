/*
 * CdlmException subtype for a failed reload of a single gif, kept distinct from the comment-gif
 * variant.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 重新加载单张gif图异常
 */
@CdlmExceptionAnnotation
public class ReloadSingleGifFailException extends CdlmException {

    /**
     * Hands the bean straight to the parent constructor; no state is added here.
     */
    public ReloadSingleGifFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
